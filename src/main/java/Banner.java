/*
 * Fills the whole screen with one colour, draws image 211 at (screen width, 0) and image 210 at
 * (0, screen height), then, when the constructor picked a title image, draws it centred near the
 * top; the title's height also sets the banner's bounds.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A panel that fills the screen and shows an optional title image.
 */
public final class Banner extends Panel
{
        /**
         * Creates a banner.
         * @param level the level.
         * @param aParam parameters describing the banner; index 1 selects the title image, negative for none.
         */
        public Banner(Level level, int[] aParam)
        {
                slot = aParam[1];
        
                // Bounds start empty; only the bottom edge grows, and only when a title image is
                // chosen.
                bounds = new Rect(0, 0, 0, 0);
                if (slot >= 0)
                {
                	titleY = 24;
                    // With a title 40 pixels high the bottom becomes 24 + 40 = 64.
                    bounds.bottom = titleY + Draw.getHeight(slot);
                }
        }

        /**
         * Renders the object to a graphic context.
         * @param g the graphic context.
         */
        public final void paint(Graphics g)
        {
                int xMin = 0;
                int yMin = 0;
                int xMax = Draw.screenWidth;
                int yMax = Draw.screenHeight;
                
        		// setClip replaces any clip left by earlier drawing, so the fill and images can
        		// reach every edge of the screen.
        		g.setClip(xMin, yMin, xMax, yMax);

                g.setColor(Draw.getColor(44));
                g.fillRect(xMin, yMin, xMax, yMax);
                Draw.drawImage(g, Draw.screenWidth, 0, 211);
                Draw.drawImage(g, 0, Draw.screenHeight, 210);

                // The title's x is half the screen width, so a 240-pixel screen places it at 120.
                if (slot >= 0)
                        Draw.drawImage(g, Draw.screenWidth >> 1, titleY, slot);
        }

        private int slot;
        private int titleY;
}
