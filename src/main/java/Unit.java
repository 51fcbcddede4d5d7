/*
 * Reads all unit templates once from a stream, builds units from them (from level data through
 * loadUnits or by spawnAtPlayer), and each tick eases speed toward a target, follows the player in
 * mode 5, and renders a body between two passes of sections. The static templates array is shared
 * by every unit and indexed by template ID, so loadTemplates must run before createUnit,
 * loadUnits, selectTemplate or loadTemplateSprite. Each unit owns Cell and Section objects built
 * from its template, and hits or events reduce section hit points, clear flagged spots, or finish
 * the unit.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A game object whose shape, hit points and speed all come from the shared UnitTemplate chosen in
 * selectTemplate.
 */
public class Unit extends GameObject
{
        /**
         * Holds the templates for all units.
         */
        private static UnitTemplate[] templates = null;

        /**
         * What a template record holds; Unit's loader reads the first part, Hero.Template the
         * rest and its own fields.
         */
        public abstract static class UnitTemplate
        {
                public int id;
                public int type;
                public int cost;
                public int speedLevel;
                public CellTemplate[] cells;
                public SectionTemplate[] sections;
                public boolean repeatable;
                /** Effect rows: x and y offsets, base cooldown, effect id, kind. */
                public int[][] effects;
                public int spriteId;
                public int frame;
                public int cooldownTime;
                public int hpRegen;
                public int category;
                public int layer;
                public byte speedKindDefault;
                public int actionInterval;
                public int attackRange;
                public int iconId;
                public boolean hasSections;

                public abstract void load(DataInputStream d) throws IOException;
        }

        /**
         * Loads the templates for all units.
         * @param d the stream from which the templates are loaded.
         * @throws IOException if anything goes wrong.
         */
        public static void loadTemplates(DataInputStream d) throws IOException
        {
                // The leading short is read and ignored, but it has to be consumed so that the
                // count that follows lines up.
                d.readShort();
                        
                // Templates load only on the first call; any later call consumes just the leading
                // short and leaves the rest of the record unread.
                if (templates == null)
                {
                        // A negative count makes Java throw NegativeArraySizeException here.
                        templates = new UnitTemplate[d.readShort()];
                        for (int i = 0; i < templates.length; i++)
                        {
                                // Each template is an anonymous subclass whose load reads one
                                // record field by field; the read order is the record layout, so
                                // adding or removing a read shifts every later field.
                                templates[i] = new UnitTemplate() {
                                        /**
                                         * Loads the template data for this unit.
                                         * @param d the stream from which the data is loaded.
                                         * @throws IOException if anything goes wrong.
                                         */
                                        public final void load(DataInputStream d) throws IOException
                                        {
                                            id = d.readShort();

                                            // Three bytes are skipped; they must still be read to
                                            // keep the stream aligned.
                                            d.readByte();
                                            d.readByte();
                                            d.readByte();
                                            
                                            type = d.readByte();

                                            cost = d.readShort();
                                            
                                            d.readByte();
                                            
                                            speedLevel = d.readByte();
                                            
                                            // The count is a signed byte, so a template holds at
                                            // most 127 cells.
                                            cells = new CellTemplate[d.readByte()];
                                            for (int i = 0; i < cells.length; i++)
                                            {
                                                    cells[i] = new CellTemplate();
                                                    
                                                    // Multiplying before dividing keeps precision, and
                                                    // the truncation runs toward zero, so negative
                                                    // offsets shrink toward zero too.
                                                    cells[i].x = MathUtil.toFixed(d.readByte()) * 75 / 100;
                                                    cells[i].y = MathUtil.toFixed(d.readByte()) * 75 / 100;
                                                    cells[i].angle = d.readShort();
                                                    cells[i].arc = d.readShort();
                                                    cells[i].kind = d.readByte();
                                                    cells[i].range = d.readShort();
                                                    cells[i].damage = d.readByte();
                                                    cells[i].cost = d.readShort();
                                                    cells[i].sectionIndex = d.readByte();
                                                    cells[i].group = d.readByte();
                                                    cells[i].effectId = d.readByte();
                                            }

                                            sections = new SectionTemplate[d.readByte()];
                                            
                                            for (int i = 0; i < sections.length; i++)
                                            {
                                                    sections[i] = new SectionTemplate();
                                                
                                                // These offsets are scaled to 75% without the
                                                // fixed-point step: 10 becomes 7 and -10 becomes -7.
                                                sections[i].x = (byte)(d.readByte() * 75 / 100);
                                                sections[i].y = (byte)(d.readByte() * 75 / 100);
                                                sections[i].sectionId = d.readShort();
                                                // Only a byte of exactly 1 enables the section; 0, 2
                                                // or any other value leaves it disabled.
                                                sections[i].flag = d.readByte() == 1;
                                                
                                                sections[i].sx = d.readByte();
                                                sections[i].sy = d.readByte();
                                                sections[i].sz = d.readByte();
                                            }
                                            
                                            final byte rectCount = d.readByte();
                                            // Repeatable is true exactly when at least one
                                            // rectangle record follows.
                                            this.repeatable = rectCount > 0;
                                            for (int i = 0; i < rectCount; i++)
                                            {
                                                    // Positions are scaled by 1000 and then to 75%, so a
                                                    // byte of 8 becomes 6000.
                                                    int x = d.readByte() * 1000 * 75 / 100;
                                                    int y = d.readByte() * 1000 * 75 / 100;
                                                    // Sizes are scaled the same way and then halved: a
                                                    // width of 20 gives 20 * 1000 * 75 / 100 = 15000,
                                                    // then 7500. Values above 28633 exceed the int range
                                                    // in the product.
                                                    int w = d.readShort() * 1000 * 75 / 100 >> 1;
                                                    int h = d.readShort() * 1000 * 75 / 100 >> 1;
                                            
                                                    // The first two arguments are the corner plus the
                                                    // half sizes, the rectangle's centre, and the half
                                                    // sizes follow.
                                                    Rect rect = new Rect(x + w, y + h, w, h);
                                                    // The row byte indexes the sections read above, so
                                                    // it must be below their count or Java throws
                                                    // ArrayIndexOutOfBoundsException; this is why
                                                    // sections are read before rectangles.
                                                    final byte row = d.readByte();
                                                        
                                                    sections[row].addRect(rect);
                                            }

                                            // Each spot holds five ints: scaled fixed-point x and
                                            // y, a short, and two bytes. Element 4 is later tested
                                            // for 3 or 4 in applyDamage.
                                            effects = new int[d.readByte()][5];
                                            for (int i = 0; i < effects.length; i++)
                                            {
                                                    effects[i][0] = MathUtil.toFixed(d.readByte()) * 75 / 100;
                                                    effects[i][1] = MathUtil.toFixed(d.readByte()) * 75 / 100;
                                                    effects[i][2] = d.readShort();
                                                    effects[i][3] = d.readByte();
                                                    effects[i][4] = d.readByte();
                                            }
                                    }
                                };

                                // Loading directly after construction keeps array index i equal to
                                // the i-th record in the stream, which is the ID that createUnit
                                // and selectTemplate use.
                                templates[i].load(d);
                        }
                }
        }

        /**
         * Creates a new unit.
         * @param x the horizontal position in the grid.
         * @param y the vertical position in the grid.
         * @param aID the unit ID.
         * @param angle the initial angle.
         * @param xOff the horizontal offset, in pixels.
         * @param yOff the vertical offset, in pixels.
         * @param dir the initial movement direction.
         * @param bEnable whether the unit is activated initially.
         * @return the unit created.
         */
        public static final Unit createUnit(int x, int y, int aID, int angle, int xOff, int yOff, int dir, boolean bEnable)
        {
                Unit unit = new Unit();
                // The template is chosen first, because selectTemplate builds cells and sections
                // and sets active, which the lines below then adjust.
                unit.selectTemplate(aID);
                // Position is the tile origin plus the pixel offset plus half a tile, so an offset
                // of 0 puts the unit at the tile's centre.
                unit.posX = MathUtil.tileToFixed(x) + MathUtil.toFixed(xOff) + (MathUtil.tileToFixed(1) >> 1);
                unit.posY = MathUtil.tileToFixed(y) + MathUtil.toFixed(yOff) + (MathUtil.tileToFixed(1) >> 1);
                unit.angle = angle;
                unit.direction = angle;
                unit.mode = dir;
                // This overrides the active = true set by selectTemplate, so bEnable decides
                // whether the unit starts active.
                unit.active = bEnable;
                
                // Type 6 units always start at altitude 0.
                if (unit.template.type == 6)
                {
                        unit.altitude = 0;
                }
                
                // The unit is registered with the game before it is returned, so callers receive
                // an object that is already live.
                Game.addObject(unit);
                
                return unit;
        }
        
        /**
         * Parses a stream for unit definitions.
         * @param d the stream that is parsed.
         * @param units the vector that the newly created units are added to.
         * @throws IOException if anything goes wrong.
         */
        public static void loadUnits(DataInputStream d, Vector units) throws IOException
        {
                // Record layout: a short count, then for each unit the template ID, tile x and y,
                // an angle short, two pixel offsets, an enable byte and a direction byte.
                short objectCount = d.readShort();
                for (int i = 0; i < objectCount; i++)
                {
                        byte objectID = d.readByte();
                        byte x = d.readByte();
                        byte y = d.readByte();
                        short angle = d.readShort();
                        // Offsets are scaled to 75% in pixels before createUnit converts them to
                        // fixed point: 10 becomes 7.
                        int xOff = d.readByte() * 75 / 100;
                        int yOff = d.readByte() * 75 / 100;
                        boolean bEnable = d.readByte() == 1;
                        byte dir = d.readByte();
                        // The template's sprite is loaded before the unit is built; selectTemplate
                        // loads it again.
                        loadTemplateSprite(objectID);
                        units.addElement(createUnit(x, y, objectID, angle, xOff, yOff, dir, bEnable));
                }
                // Template 5's sprite is loaded after every level unit, and template 5 is the one
                // spawnAtPlayer uses.
                loadTemplateSprite(5);
        }

        /** The template currently used by the unit. */
        public UnitTemplate template;
        
        /** The sections that make up the unit. */
        public Section[] sections;
        
        /** Cells that make up the unit. */
        public Cell[] cells;
        
        /** The column at which the cells are reset, or -1. */
        public int tileX;
        
        /** The row at which the cells are reset, or -1. */
        public int tileY;

        /**
         * Every call builds fresh cells, sections and spot arrays, so choosing a template again
         * discards the unit's earlier part state.
         */
        public void selectTemplate(int aID)
        {
                super.selectTemplate(aID);
                template = templates[aID];
                active = true;
                
                cells = new Cell[template.cells.length];
                for (int i = 0; i < cells.length; i++)
                {
                        cells[i] = new Cell(this, template.cells[i]);
                }
                sections = new Section[template.sections.length];
                for (int i = 0; i < sections.length; i++)
                {
                        sections[i] = new Section(this, template.sections[i]);
                }
                
                // Both arrays match template.effects in length and index, one entry per spot.
                skillCooldowns = new int[template.effects.length];
                effects = new Effect[template.effects.length];
                // Rows of kind 3 or 4 wait at Integer.MAX_VALUE until applyDamage starts them.
                for (int i = 0; i < skillCooldowns.length; i++)
                {
                        if ((template.effects[i][4] == 3) || (template.effects[i][4] == 4))
                                skillCooldowns[i] = Integer.MAX_VALUE;
                }
                loadTemplateSprite(aID);
        }
        
        /**
         * Only loads the sprite for the template's id with argument 1; the templates must already
         * be loaded.
         */
        public static final void loadTemplateSprite(int aID)
        {
                UnitTemplate uT = templates[aID];
                Draw.loadSprite(uT.id, 1);
        }
        
        /**
         * Spawns a unit of template 5 just above the screen, in the player's column.
         */
        public static final void spawnAtPlayer()
        {
                Unit u = new Unit();
                u.selectTemplate(5);
                u.posX = Game.player.posX;
                // A negative y of the sprite height, taken from getTemplateId, which returns
                // template.id, starts the unit above the top of the map.
                u.posY = -MathUtil.toFixed(Draw.getHeight(u.getTemplateId()));
                u.altitude = 60;
                u.angle = 180;
                u.direction = 180;
                u.active = true;
                // Level 3 sets the target speed, and updateMovement then eases the real speed
                // toward it.
                u.setLevel(3);
                // The player's tile is stored so that updateMovement, in mode 5, resets the unit's
                // cells once it reaches that tile.
                u.mode = 5;
                u.tileX = MathUtil.toTile(Game.player.posX);
                u.tileY = MathUtil.toTile(Game.player.posY);
                Game.addObject(u);
        }

        public final void tick()
        {
                updateMovement();
        }

        /**
         * Updates movement, speed and the cell reset point.
         */
        public void updateMovement()
        {
                // A stopped unit skips speed and tile handling, but its highlight and spots are
                // still updated below.
                if (stopped == false)
                {
	                if (mode == 5)
	                {
	                        // In mode 5, while the unit's y is lower than the player's by more
	                        // than half a screen plus its sprite height in fixed point, its x is
	                        // snapped to the player's x.
	                        if (posY < Game.player.posY - MathUtil.toFixed((Draw.screenHeight >> 1) + Draw.getHeight(template.id)))
	                                posX = Game.player.posX;
	                }
	                if (speed != targetSpeed)
	                {
	                        // Each tick the speed moves by 40% of the gap plus 5, but never past
	                        // the target: from 0 toward 100 it goes to 45, 72, 88, 97, then 100.
	                        int abs = Math.abs(targetSpeed - speed);
	                        if (speed > targetSpeed)
	                                speed -= Math.min(abs, abs * 40 / 100 + 5);
	                        else
	                                speed += Math.min(abs, abs * 40 / 100 + 5);
	                }
	                // The finished check runs after the speed step, so it sees this tick's speed.
	                finishIfDead();
	                
                        // Setting the tile to -1 first means the reset fires once; later ticks
                        // cannot match again unless the unit's own tile is -1.
                        if ((mode == 5) && (MathUtil.toTile(posX) == tileX) && (MathUtil.toTile(posY) == tileY))
                        {
                                tileX = -1;
                                tileY = -1;
                                
                                for (int i = 0; i < cells.length; i++)
                                {
                                        cells[i].reset();
                                }
                        }
                }
                // The highlight follows the selection every tick, even while the unit is stopped.
                if (Game.selection.target == this)
                        highlight();
                else
                	highlighted = false;
                updateSkills(template.effects);
        }

        public void render(Graphics g)
        {
                // The screen position is refreshed first so that the body and the selection marker
                // both use this frame's coordinates.
                updateScreenPosition();
                // Type 0 units never draw a body, yet they can still show the selection marker
                // below.
                if ((template.type != 0) && isVisible(template.id))
                {
                    	// The back section pass, then the body, then the front pass gives the
                    	// layering of parts behind and in front of the body.
                    	drawSections(g, true);
                        
                        if (animation != null)
                        {
                        	animation.draw(g, screenX, screenY);
                        }
                        else
                        {
                        	// Without an animation, the frame comes from the facing angle through
                        	// angleToFrame for this template's sprite.
                        	Draw.drawIcon(g, screenX, screenY, template.id, Draw.getFrame(0, MathUtil.angleToFrame(direction, template.id)));
                        }
                        drawSections(g, false);
                        
                        // Only units that actually draw a body are counted.
                        Game.renderedCount++;
                }
                
                if (Game.selection.target == this)
                {
                        // The marker sits above the unit by the smaller sprite side: a 32 by 48
                        // sprite puts it 32 pixels up.
                        int v = Math.min(Draw.getWidth(template.id), Draw.getHeight(template.id));
                        Draw.drawIcon(g, screenX, screenY - v, 202, 0);
                }
        }

        /**
         * Draws the different parts of the object.
         * @param c the graphic object to which drawing should be done.
         * @param back whether the back pass is drawn; it is drawn before the body, the other pass after it.
         */
        public final void drawSections(Graphics c, boolean back)
        {
                for (int i = 0; i < sections.length; i++)
                {
                        // A section's angle is the heading plus the angleOffset of the first cell
                        // assigned to it; a section with no cells uses the plain heading. For
                        // example, heading 90 with offset 45 gives 135.
                        int sectionAngle = angle;
                        for (int j = 0; j < cells.length; j++)
                            if (template.cells[j].sectionIndex == i)
                            {
                                    sectionAngle += cells[j].angleOffset;
                                    break;
                            }
                        sections[i].draw(c, sectionAngle, back);
                }
        }

        /**
         * Stops the unit once the parent class reports that its current speed has finished it.
         */
        public final void finishIfDead()
        {
                if (super.isFinished(speed))
                {
                        // Finishing clears the counter and target, sets level 0 so the target
                        // speed becomes 0, and sends event 104 with this unit.
                        counter = 0;
                        target = null;
                        setLevel(0);
                        Events.send(104, this);
                }
        }

        public final int getTemplateId()
        {
                // Returns the template's sprite id, not its cost field; spawnAtPlayer uses it to
                // measure the sprite height.
                return template.id;
        }
        
        public final boolean isRepeatable()
        {
                return template.repeatable;
        }

        public final SectionTemplate[] getRows()
        {
                return template.sections;
        }

        /**
         * Handles incoming events.
         * @param aType the type of event received.
         * @param other the game object that triggered the event.
         */
        public final void onEvent(int aType, GameObject other)
        {
                // These tests are separate ifs, not else branches, so each one that matches runs.
                if ((template.type == 4) && (other instanceof Monster))
                {
                        finish();
                        Events.post(8, this, 0, 0, 0, 0, false);
                }
                if ((template.type == 6) && (other instanceof Monster))
                {
                        Effect.spawn(posX, posY, 60, 14, 0, 0);
                        HG.playSound(20);
                        finish();
                }
                // Types 2 and 5 take damage on section 0 from any event, equal to the other
                // object's template cost.
                if ((template.type == 2) || (template.type == 5))
                {
                		applyDamage(0, other.getTemplateCost());
                }
        }
        
        /**
         * Before and after percentages come from the summed hit points taken before the section is
         * damaged, so after subtracts aDamage directly: total 200, current 150 and damage 30 give
         * 75 and 60. A total of 0 makes the division throw ArithmeticException.
         */
        public final void applyDamage(int aSection, int aDamage)
        {
                int before = 0, after = 0;
        		int totalHP = 0;
        		int currentHP = 0;
        		
        		for (int i = 0; i < sections.length; i++)
        		{
        				totalHP+= sections[i].getMaxHp();
        				currentHP+= sections[i].hp;
        		}
        		
        		sections[aSection].damage(aDamage);
        		
        		before = (currentHP * 100) / totalHP;
        		after = ((currentHP - aDamage) * 100) / totalHP;
        		
        		// The unit finishes only when the percentage crosses from above zero to zero or
        		// below, so hitting an already dead unit again does not finish it twice.
        		if ((before > 0) && (after <= 0))
        		{
        				finish();
        				return;
        		}
        		
        		// Clear flagged spots in proportion to the damage taken.
        		int survivePc = 75;
        		// Only spots whose element 4 is 3 or 4 take part in clearing.
        		int nDead = 0;
        		for (int i = 0; i < template.effects.length; i++)
        		{
        				if ((template.effects[i][4] == 3) || (template.effects[i][4] == 4))
        				{
        						nDead++;
        				}
        		}
        		if ((nDead > 0) && (after <= survivePc))
        		{
        				// For any nonzero total, s works out to survivePc, 75.
        				int s = totalHP * survivePc / totalHP;
        				int nPerSpot = (100 / nDead);
        				// With 4 flagged spots, nPerSpot is 25; before 75 gives (100 - 56) / 25 =
        				// 1 and after 60 gives (100 - 45) / 25 = 2, so one spot is cleared.
        				int spotsBefore = (100 - ((before * s) / 100)) / nPerSpot;
        				int spotsAfter = (100 - ((after * s) / 100)) / nPerSpot;
        				int spotsToOccupy = spotsAfter - spotsBefore;
        				
        				// Spots are cleared in array order, and only those whose state is
        				// Integer.MAX_VALUE, by setting the state to 0. The loop ends once the
        				// count reaches zero, or after a pass that clears nothing.
        				while(spotsToOccupy > 0)
        				{
        						boolean cleared = false;
        						for (int i = 0; i < template.effects.length; i++)
        						{
        								if (((template.effects[i][4] == 3) || (template.effects[i][4] == 4)) && skillCooldowns[i] == Integer.MAX_VALUE)
        								{
        										skillCooldowns[i] = 0;
        										cleared = true;
        										if (--spotsToOccupy == 0)
        										{
        												break;
        										}
        								}
        						}
        						// Nothing left to clear.
        						if (!cleared)
        						{
        								break;
        						}
        				}
        		}
        }

        /**
         * Sets the unit's level and the speed it aims for.
         * @param aLevel the level, limited to -4..5.
         */
        public final void setLevel(int aLevel)
        {
                // The level is limited to -4 through 5 before it is used.
                level = MathUtil.clamp(aLevel, -4, 5);
                
                // Integer division happens before the multiply by 100: if getSpeed returned 10,
                // level 3 gives 30 / 3 * 100 = 1000, but level 1 gives 3 * 100 = 300.
                targetSpeed = level * getSpeed(template.speedLevel) / 3 * 100;
        }

        /**
         * Finishes the unit, making it inactive.
         */
        public final void finish()
        {
        	// Units of type 5 explode when finished.
            if (template.type == 5) 
            {
                    // For type 5 the event, the explosion effect one unit above the unit's
                    // altitude and the sound all happen before the unit goes inactive.
                    Events.post(14, this, getIndex(), 0, 0, 0, false);
                    Effect.spawn(posX, posY, altitude + 1, 13, 0, 0);
                    HG.playSound(27);
            }
            // For all other types, going inactive is the only change.
            active = false;
        }

        /**
         * Tells whether this unit can interact with another object.
         * @param aObject another object in the world.
         * @return whether interaction is possible between the objects.
         */
        public final boolean canInteract(GameObject aObject)
        {
        	int b1 = aObject.getKind();
        	int b2 = getKind();
        	
            // Type 0 skips the kind checks. Type 6 refuses only kind 2, and every other type needs
            // a matching kind: a type 3 unit of kind 1 refuses a kind 2 object.
            if (template.type != 0)
            {
            		if (template.type == 6)
            		{
            				if (b1 == 2)
            				{
            						return false;
            				}
            		}
	        		else if (b1 != b2)
	                {
            				return false;
	                }
            }
            // An inactive unit refuses every interaction, whatever the kinds are.
            if (active == false)
            {
                        return false;
            }

            // Effects owned by this unit are refused, so a unit never interacts with its own
            // effects.
            if (aObject instanceof Effect)
            {
                    if (aObject.getOwner() == this)
                    {
                            return false;
                    }
            }
            return true;
        }

        public final int getTemplateCost()
        {
            // onEvent uses the other object's value from this method as its damage amount.
            return template.cost;
        }

        public int getSpriteId()
        {
                return template.id;
        }

        /**
         * The enabled sections (flag set) that have hit points left, at most 2.
         */
        public int countAlive()
        {
                int alive = 0;
                for (int i = 0; i < sections.length; i++)
                {
                        if (sections[i].template.flag && (sections[i].hp > 0))
                                alive++;
                }
                return Math.min(alive, 2);
        }

        /**
         * The bounds hold every rectangle of the sections around the position; a template without
         * rectangles uses the sprite's.
         */
        public void updateBounds()
        {
                int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
                int right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
                for (int i = 0; i < template.sections.length; i++)
                {
                        for (int j = 0; j < template.sections[i].rects.size(); j++)
                        {
                                Rect r = (Rect) template.sections[i].rects.elementAt(j);
                                left = Math.min(left, r.x - r.width);
                                right = Math.max(right, r.x + r.width);
                                top = Math.min(top, r.y - r.height);
                                bottom = Math.max(bottom, r.y + r.height);
                        }
                }
                if (left > right)
                {
                        super.updateBounds();
                        return;
                }
                bounds = new Rect(posX + ((left + right) >> 1), posY + ((top + bottom) >> 1), (right - left) >> 1, (bottom - top) >> 1);
        }

        /**
         * Counts each effect row's cooldown down by a tick and fires the row once it runs out;
         * rows waiting at Integer.MAX_VALUE stay as they are.
         */
        public void updateSkills(int[][] rows)
        {
                for (int i = 0; i < rows.length; i++)
                {
                        if ((skillCooldowns[i] != Integer.MAX_VALUE) && ((skillCooldowns[i] -= Game.TICK) <= 0))
                                fireSkill(i);
                }
        }

        /**
         * Spawns the row's effect at the row's offset, turned by the angle, and restarts its
         * cooldown.
         */
        public void fireSkill(int n)
        {
                int[] row = template.effects[n];
                int[] offset = MathUtil.rotate(row[0], row[1], angle);
                effects[n] = Effect.spawn(posX + offset[0], posY + offset[1], altitude + 1, row[3], angle, 0);
                skillCooldowns[n] = row[2];
        }

        /**
         * Keeps the rows' effects at their offsets while they last.
         */
        public void updateEffects()
        {
                for (int i = 0; i < effects.length; i++)
                {
                        if ((effects[i] != null) && effects[i].active)
                        {
                                int[] offset = MathUtil.rotate(template.effects[i][0], template.effects[i][1], angle);
                                effects[i].posX = posX + offset[0];
                                effects[i].posY = posY + offset[1];
                        }
                }
        }
}
