/*
 * Loads hero templates once from a binary stream into a static table, then builds heroes on tile
 * positions and resets each one's cells, sections, gauges and skill cooldowns from its chosen
 * template. Each tick, updateMovement applies queued turning, fires shots or specials requested
 * through the input flags, and eases speed toward targetSpeed. It then updates parts, cells and
 * effects, and runs either collision and combat or the dying drain/regen logic. The countAlive()
 * result (0, 1 or 2) chooses the sprite set, the speed kind, the firing rules and the dying
 * behaviour. loadTemplates must run before create or selectTemplate, which index the static table.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Hero extends Unit {
	public int hp;
	public int diveDirection;
	public int cooldown;
	/**
	 * Filled only by the first loadTemplates call; later calls leave the existing table in place.
	 */
	private static Template[] templates = null;
	public int manaCooldown;
	public int mana;
	public boolean attackRequested;
	public boolean specialRequested;
	public int targetSpeed;
	public boolean dying;
	public int phase;

	/**
	 * Starts full at energySegments * energyPerSegment, loses one segment per fireShot and is
	 * recharged in updateCells.
	 */
	public int energyGauge;

	/**
	 * Position saved at the start of each live updateMovement so onHit can roll the hero back out
	 * of a contact.
	 */
	public int lastX;
	public int lastY;

	public static class Template extends Unit.UnitTemplate {

		public byte spawnLeft;
		public byte spawnRight;
		public byte speedKind;
		public byte energySegments;
		public int energyPerSegment;
		public short maxHp;
		public short reloadTime;
		public short attackDamage;
		public short healAmount;
		public short maxEnergy;
		public short manaCooldownTime;
		public short manaDrain;
		public short manaGain;

		/**
		 * Fields are read in a fixed stream order, and two shorts are read and discarded. Cells,
		 * sections, rects and effects each follow as a list prefixed by a count byte.
		 */
		public final void load(DataInputStream dis) throws IOException {
			spriteId = dis.readShort();
			spawnLeft = dis.readByte();
			spawnRight = dis.readByte();
			frame = dis.readByte();
			cooldownTime = dis.readShort();
			hpRegen = dis.readShort();
			category = dis.readByte();
			// Layer is fixed here rather than read from the stream.
			layer = 6;
			speedKindDefault = dis.readByte();
			dis.readShort();
			speedKind = dis.readByte();
			dis.readShort();
			actionInterval = dis.readShort();
			energySegments = dis.readByte();
			// Stored in thousands, so a byte of 3 gives 3000 per segment.
			energyPerSegment = dis.readByte() * 1000;
			attackRange = dis.readShort();
			iconId = dis.readShort();
			maxHp = dis.readShort();
			reloadTime = dis.readShort();
			attackDamage = dis.readShort();
			this.healAmount = dis.readShort();
			maxEnergy = dis.readShort();
			manaCooldownTime = dis.readShort();
			manaDrain = dis.readShort();
			manaGain = dis.readShort();

			// positions are stored unscaled and shrunk to 75%
			byte cellCount = dis.readByte();
			cells = new CellTemplate[cellCount];
			for (int i = 0; i < cellCount; i++) {
				cells[i] = new CellTemplate();
				cells[i].x = MathUtil.toFixed(dis.readByte()) * 75 / 100;
				cells[i].y = MathUtil.toFixed(dis.readByte()) * 75 / 100;
				cells[i].angle = dis.readShort();
				cells[i].arc = dis.readShort();
				cells[i].kind = dis.readByte();
				cells[i].range = dis.readShort();
				cells[i].damage = dis.readByte();
				cells[i].cost = dis.readShort();
				cells[i].sectionIndex = dis.readByte();
				cells[i].group = dis.readByte();
				cells[i].effectId = dis.readByte();
				// Stored one-based, so a stored 0 becomes -1.
				cells[i].linkIndex = (byte) (dis.readByte() - 1);
			}

			byte sectionCount = dis.readByte();
			sections = new SectionTemplate[sectionCount];
			for (int i = 0; i < sectionCount; i++) {
				sections[i] = new SectionTemplate();
				// Scaled in raw units without toFixed and narrowed back to byte, so a stored 100
				// becomes 75.
				sections[i].x = (byte) (dis.readByte() * 75 / 100);
				sections[i].y = (byte) (dis.readByte() * 75 / 100);
				sections[i].sectionId = dis.readShort();
				sections[i].flag = dis.readByte() == 1;
				sections[i].sx = dis.readByte();
				sections[i].sy = dis.readByte();
				sections[i].sz = dis.readByte();
			}

			byte rectCount = dis.readByte();
			// hasSections depends on the rect count, not on the section count.
			hasSections = rectCount > 0;
			for (int i = 0; i < rectCount; i++) {
				int left = dis.readByte() * 1000 * 75 / 100;
				int top = dis.readByte() * 1000 * 75 / 100;
				// The shift applies after the scaling because >> binds looser than * and /. A
				// stored width of 8 gives 8*1000*75/100 = 6000, halved to 3000.
				int halfWidth = dis.readShort() * 1000 * 75 / 100 >> 1;
				int halfHeight = dis.readShort() * 1000 * 75 / 100 >> 1;
				// Rect is built from its centre and half extents: a left of 4 scales to 3000, and
				// adding a half width of 3000 puts the centre at 6000.
				Rect rect = new Rect(left + halfWidth, top + halfHeight, halfWidth, halfHeight);
				byte owner = dis.readByte();
				// The owner byte indexes the sections array, so sections must be read before
				// rects.
				sections[owner].addRect(rect);
			}

			byte effectCount = dis.readByte();
			// Each row holds scaled x and y offsets, a base cooldown, an effect id passed to
			// Effect.spawn, and a kind byte that fireSkill and selectTemplate switch on.
			effects = new int[effectCount][5];
			for (int i = 0; i < effectCount; i++) {
				effects[i][0] = MathUtil.toFixed(dis.readByte()) * 75 / 100;
				effects[i][1] = MathUtil.toFixed(dis.readByte()) * 75 / 100;
				effects[i][2] = dis.readShort();
				effects[i][3] = dis.readByte();
				effects[i][4] = dis.readByte();
			}
		}
	}

	/**
	 * A leading short is discarded, then a short count gives how many templates follow.
	 */
	public static final void loadTemplates(DataInputStream dis) throws IOException {
		dis.readShort();
		if (Hero.templates == null) {
			Hero.templates = new Template[dis.readShort()];
			for (int i = 0; i < Hero.templates.length; ++i) {
				Hero.templates[i] = new Template();
				Hero.templates[i].load(dis);
			}
		}
	}

	public Hero() {
		super();
	}

	public static final Unit create(int tileX, int tileY, int templateId, int angle, int xOff, int yOff, int markerIndex, int speedLevel, int speedKind, boolean active) {
		Hero hero = new Hero();
		hero.selectTemplate(templateId);

		// The hero is placed at the tile's world coordinate plus the fixed-point offset plus 512.
		hero.posX = MathUtil.tileToFixed(tileX) + MathUtil.toFixed(xOff) + 512;
		hero.posY = MathUtil.tileToFixed(tileY) + MathUtil.toFixed(yOff) + 512;
		hero.altitude = 25;
		hero.direction = angle;
		hero.angle = angle;
		hero.markerIndex = markerIndex;
		hero.active = active;
		hero.updateScreenPosition();
		// Registered with the game before being returned to the caller.
		Game.addObject(hero);
		return hero;
	}

	/**
	 * Each record is read field by field, and one byte is skipped before the active flag. The last
	 * read byte, taken inside the create call's argument list, is passed as speedKind. The x and y
	 * offsets are shrunk to 75% here, before create converts them to fixed point.
	 */
	public static final void loadUnits(DataInputStream dis, Vector units) throws IOException {
		byte count = dis.readByte();
		for (int i = 0; i < count; i++) {
			byte templateId = dis.readByte();
			byte tileX = dis.readByte();
			byte tileY = dis.readByte();
			short angle = dis.readShort();
			int xOff = dis.readByte() * 75 / 100;
			int yOff = dis.readByte() * 75 / 100;
			byte markerIndex = dis.readByte();
			byte speedLevel = dis.readByte();
			dis.readByte();
			boolean active = dis.readByte() == 1;
			units.addElement(create(tileX, tileY, templateId, angle, xOff, yOff, markerIndex, speedLevel,
					dis.readByte(), active));
		}
	}

	/**
	 * The superclass runs first, then every piece of per-instance state is rebuilt from the static
	 * template, so a reused Hero carries nothing over.
	 */
	public final void selectTemplate(int n) {
		super.selectTemplate(n);
		this.lastX = 0;this.lastY = 0;
		this.template = templates[n];
		this.targetSpeed = 0;
		this.diveDirection = 0;
		this.dying = false;
		// phase defaults to 2 and drops to 1 when any cell belongs to group 1, which decides which
		// cells fireSpecial uses.
		this.phase = 2;
		this.energyGauge = ((Template)this.template).energySegments * ((Template)this.template).energyPerSegment;
		this.attackRequested = false;
		this.specialRequested = false;
		this.cells = new Cell[this.template.cells.length];

		for(int j = 0; j < this.cells.length; ++j) {
			this.cells[j] = new Cell(this, this.template.cells[j]);
			if (this.cells[j].template.group == 1) {
				this.phase = 1;
			}
		}

		this.sections = new Section[this.template.sections.length];

		for(int j = 0; j < this.sections.length; ++j) {
			this.sections[j] = new Section(this, this.template.sections[j]);
		}

		this.mana = getMaxEnergy();
		this.manaCooldown = ((Template) this.template).manaCooldownTime;
		this.hp = getMaxHp();
		this.cooldown = ((Template) this.template).reloadTime;
		this.skillCooldowns = new int[this.template.effects.length];
		this.effects = new Effect[this.template.effects.length];

		for(int j = 0; j < this.skillCooldowns.length; ++j) {
			// Effect rows of kind 3 or 4 start their cooldown at Integer.MAX_VALUE; all other rows
			// start at 0.
			if (this.template.effects[j][4] == 4 || this.template.effects[j][4] == 3) {
				this.skillCooldowns[j] = Integer.MAX_VALUE;
			}
		}
		loadResources(n);
	}

	/**
	 * The three sprite sets lie one after another and each is sized by getSpriteInfo(base, 11).
	 * With spriteId 100 and 8 sprites per set, the sets start at 100, 108 and 116. It also
	 * preloads the spawner ids named by the template and its sections, and every cell's effect.
	 */
	public static final void loadResources(int templateIndex) {
		Template template = Hero.templates[templateIndex];
		// one sprite set per countAlive() state, stored one after another
		int baseId = template.spriteId;
		int count = Draw.getSpriteInfo(baseId, 11);
		for (int i = 0; i < count; ++i) {
			Draw.loadSprite(baseId + i, 1);
		}
		baseId += count;
		count = Draw.getSpriteInfo(baseId, 11);
		for (int i = 0; i < count; ++i) {
			Draw.loadSprite(baseId + i, 1);
		}
		baseId += count;
		count = Draw.getSpriteInfo(baseId, 11);
		for (int i = 0; i < count; ++i) {
			Draw.loadSprite(baseId + i, 1);
		}
		Spawner.preload(template.spawnLeft, 0);
		Spawner.preload(template.spawnRight, 0);

		for(int j = 0; j < template.sections.length; ++j) {
			Spawner.preload(template.sections[j].sy, 0);
			Spawner.preload(template.sections[j].sz, 0);
		}

		for(int j = 0; j < template.cells.length; ++j) {
			Effect.preload(template.cells[j].effectId);
		}
	}

	public void updateMovement() {
		if (!this.dead) {
			this.lastX=this.posX;this.lastY=this.posY;
			if (this.actionDelay <= 0) {
				this.actionDelay = this.template.actionInterval;
				// Turning moves at most 2 degrees per action interval, counting turnSteps toward
				// zero. A turnSteps of 5 becomes 3, then 1, then 0 over three intervals.
				if (this.turnSteps > 0) {
					int n = 2;
					if (this.turnSteps == 1) {
						n = 1;
					}

					this.angle = MathUtil.wrap(this.angle + n, 0, 360);
					this.direction = MathUtil.wrap(this.direction + n, 0, 360);
					this.turnSteps -= n;
					if (this.turnSteps < 0) {
						this.turnSteps = 0;
					}
				} else if (this.turnSteps < 0) {
					int n = 2;
					if (this.turnSteps == -1) {
						n = 1;
					}

					this.angle = MathUtil.wrap(this.angle - n, 0, 360);
					this.direction = MathUtil.wrap(this.direction - n, 0, 360);
					this.turnSteps += n;
					if (this.turnSteps > 0) {
						this.turnSteps = 0;
					}
				}
			}

			if (this.attackRequested) {
				if (canFire()) {
					fireShot();
				}

				// The attack request is used once and cleared whether or not a shot was fired.
				this.attackRequested = false;
			}

			if (this.specialRequested) {
				if (canSpecial()) {
					fireSpecial();
				} else {
					// The special request stays set while canSpecial holds, so fireSpecial runs
					// again on later ticks.
					this.specialRequested = false;
				}
			}

			// Speed eases toward the target by 40% of the gap, plus 5 when rising or 1 when
			// falling. Going from 0 toward 300 gives 125, then 200, then 245.
			if (this.speed != this.targetSpeed) {
				int k = Math.abs(this.targetSpeed - this.speed);

				if (this.speed > this.targetSpeed) {
					this.speed -= k * 40 / 100 + 1;
				} else {
					this.speed += k * 40 / 100 + 5;
				}
			}
			updateParts();
			updateCells();
			updateEffects();
			if (!this.dying) {
				// A contact stops the speed level and reverses any forward speed so the hero backs
				// away.
				if (collide(this.altitude, true) > 0) {
					setSpeedLevel(0);
					if (this.speed > 0) {
						this.speed *= -1;
					}
				}

				updateCombat();
			} else {
				dyingUpdate();
			}
			// diveDirection is consumed once, and only when there is no target.
			if (this.diveDirection != 0 && this.target == null) {
				if (this.diveDirection == 1) {
					this.targetAltitude = this.altitude - 20;
				} else {
					this.targetAltitude = this.altitude + 20;
				}
				this.diveDirection = 0;
				this.setSpeedLevel(this.speedLevel);
			}
			updateBounds();
		}
		// Skills keep updating even after the hero is dead.
		updateSkills(this.template.effects);
	}

	/**
	 * Every group-0 cell adds one charge step to the shared gauge, capped at full. With a full
	 * gauge of 3000, a gauge of 2980 rises to 3010 and is clamped back to 3000.
	 */
	public final void updateCells() {
		Template heroTemplate = (Template) this.template;
		for(int i = 0; i < this.cells.length; i++) {
			this.cells[i].tick();
			if (this.cells[i].template.group == 0) {
				int full = heroTemplate.energySegments * heroTemplate.energyPerSegment;
				if (this.energyGauge >= full) {
					continue;
				}
				this.energyGauge += getChargeRate();
				if (this.energyGauge <= full) {
					continue;
				}
				this.energyGauge = full;
			}
		}
	}

	/**
	 * Both timers drop by 30 per call and are reset only after the hp and mana steps have used
	 * them. With fewer than two alive, mana drains and hp is lost; hasSkill(5), as this class
	 * answers it, is false, so hp is never healed there. With two alive, both hp and mana
	 * regenerate.
	 */
	public final void dyingUpdate() {
		this.cooldown -= 30;
		this.manaCooldown -= 30;
		Template heroTemplate = (Template) this.template;

		int j = countAlive();
		int maxHp = getMaxHp();
		int maxEnergy = getMaxEnergy();

		if(j < 2) {
			if (this.manaCooldown <= 0) {
				this.mana = MathUtil.clamp(this.mana - heroTemplate.manaDrain, 0, maxEnergy);
			}
			if (this.cooldown <= 0) {
				if (j == 1 && hasSkill(5)) {
					this.hp = MathUtil.clamp(this.hp + heroTemplate.healAmount, 0, maxHp);
				} else {
					this.hp = MathUtil.clamp(this.hp - heroTemplate.attackDamage, 0, maxHp);
				}
			}
		} else {
			if (this.cooldown <= 0) {
				this.hp = MathUtil.clamp(this.hp + heroTemplate.healAmount, 0, maxHp);
			}
			if (this.manaCooldown <= 0) {
				this.mana = MathUtil.clamp(this.mana + heroTemplate.manaGain, 0, maxEnergy);
			}
		}
		if (this.cooldown <= 0) {
			this.cooldown = heroTemplate.reloadTime;
		}
		if (this.manaCooldown <= 0) {
			this.manaCooldown = heroTemplate.manaCooldownTime;
		}
		if (this.hp <= 0) {
			this.setSpeedLevel(this.speedLevel);
		}

		// The diveDirection == 0 check means the target is spawned only once. It comes from
		// spawnLeft when one is alive and from spawnRight when none are.
		if (mana <= 0 && countAlive()<2 && diveDirection == 0) {
			diveDirection = -1;
			if(countAlive()==1) {
				target = Spawner.create(heroTemplate.spawnLeft);
				target.setHp(-1);
				Controls.alert = true;
			} else {
				target = Spawner.create(heroTemplate.spawnRight);
				target.setHp(-1);
				Controls.alert = true;
			}
		}

		if (this.dying && Game.player.gameTimer > 0) {
			if (this.hp <= 0 || this.mana <= 0) {
				Controls.paint(5, true);
				return;
			}
			Controls.paint(5, false);
		}
	}

	/**
	 * Case 5 places the effect 90 degrees to the side matching the sign of the x offset. Lifetime
	 * is min(500, random(300) + n*30), and the cooldown is the row's base plus that lifetime; with
	 * n = 2 and a roll of 100, the lifetime is 160.
	 */
	public final void fireSkill(int n) {
		int[] array = this.template.effects[n];
		int j = countAlive();
		Effect effect;
		switch (array[4]) {
		case 5:
			if (!this.dead && (j == 2 && this.diveDirection == 1 || j == 1 && this.diveDirection == -1) && this.target.health >= 0) {
				int[] offset = MathUtil.rotate(array[0], array[1], this.direction);
				int n2 = 90;
				if (array[0] < 0) {
					n2 = -90;
				}
				int n3 = Math.min(500, MathUtil.random(300) + n * 30);
				effect = Effect.spawn(this.posX + offset[0], this.posY + offset[1], this.altitude + 1, array[3], this.angle + n2, 0);
				effect.lifetime = n3;
				this.skillCooldowns[n] = array[2] + n3;
				return;
			}
			break;
		case 7:
			if (!this.dead && (j == 0 && this.diveDirection == -1 || j == 1 && this.diveDirection == 1)) {
				int[] offset = MathUtil.rotate(array[0], array[1], this.direction);

				int i = Math.min(500, MathUtil.random(300) + n * 30);
				effect = Effect.spawn(posX + offset[0], posY + offset[1], this.altitude + 1, array[3], 0, 0);
				effect.lifetime = i;
				this.skillCooldowns[n] = array[2] + i;
			}
			break;
		}
	}

	public final void render(Graphics graphics) {
		updateScreenPosition();
		int setSize = Draw.getSpriteInfo(this.template.spriteId, 11);
		// The set index is 2 - countAlive(), so two alive uses the first set and none uses the
		// third. This assumes all three sets are the same size as the first.
		int sprite = this.template.spriteId + (2 - countAlive()) * setSize;
		if (!isVisible(sprite)) {
			return;
		}
		int frame = MathUtil.angleToFrame(this.direction, this.template.spriteId);
		if (countAlive() == 2) {
			// At two alive, sections are painted in two passes, one before the body and one after
			// it.
			drawSections(graphics, true);
		}

		if (this.target != null) {
			// A spawned target is drawn in place of the hero's own sprite.
			this.target.paint(graphics, this.screenX, this.screenY, -1, frame);
		} else {
			Draw.drawSprite(graphics, this.screenX, this.screenY, sprite + frame, this.template.frame, 0);
		}

		if (countAlive() == 2) {
			drawSections(graphics, false);
		}

		if (!this.dying) {
			if (Game.camera.target == this) {
				// The marker icon is raised by the smaller of the sprite's width and height. The
				// camera target uses frame 0; other heroes use their markerIndex.
				int markerOffset = Math.min(Draw.getWidth(sprite), Draw.getHeight(sprite));
				Draw.drawIcon(graphics, this.screenX, this.screenY - markerOffset, 202, 0);
			} else if (this.markerIndex >= 1) {
				int markerOffset = Math.min(Draw.getWidth(sprite), Draw.getHeight(sprite));
				Draw.drawIcon(graphics, this.screenX, this.screenY - markerOffset, 202, this.markerIndex);
			}
		}
		// Counted only for heroes that passed the visibility check.
		++Game.renderedCount;
	}

	/**
	 * Contact with a Monster or Unit restores the last position and reverses speed. Damage is then
	 * applied only when one side is Game.player, while other sources always apply it.
	 */
	public void onHit(int damage, GameObject other) {
        if (other instanceof Monster || other instanceof Unit) {
            setSpeedLevel(0);
            posX = lastX;
            posY = lastY;

            speed *= -1;
            updateBounds();
            if (this != Game.player && other != Game.player)
                return;
        }
        applyDamage(other.getKind(), damage);
    }

	/**
	 * Only the first group-0 cell fires, and each shot spends one segment.
	 */
	public final void fireShot() {
		for (int i = 0; i < this.cells.length; i++) {
			if (this.cells[i].template.group == 0) {
				this.cells[i].fire();
				this.energyGauge -= ((Template) this.template).energyPerSegment;
				return;
			}
		}
	}

	/**
	 * Every cell in the current phase whose energy has reached zero fires together.
	 */
	public final void fireSpecial() {
		for (int i = 0; i < this.cells.length; i++) {
			if (this.cells[i].template.group == this.phase && this.cells[i].energy <= 0) {
				this.cells[i].fire();
			}
		}
	}

	public boolean hasSkill(int n) {
		return false;
	}

	/**
	 * Attribute 8 is answered as 1 here; every other attribute defers to Unit.
	 */
	public final int getAttribute(int n) {
		switch (n) {
		case 8: {
			return 1;
		}
		default: {
			return super.getAttribute(n);
		}
		}
	}

	public int getMaxHp() {
		return ((Template) this.template).maxHp;
	}

	public final int getKind() {
		return 0;
	}

	public int getMaxEnergy() {
		return ((Template) this.template).maxEnergy;
	}

	public int getChargeRate() {
		return 30;
	}

	/**
	 * Returns the number of whole segments charged: 7500 with 3000 per segment gives 2. An
	 * energyPerSegment of zero would throw ArithmeticException.
	 */
	public final int getChargedSegments() {
		return this.energyGauge / ((Template) this.template).energyPerSegment;
	}

	public final int getSpriteId() {
		return this.template.spriteId;
	}

	/**
	 * The level is clamped to -4..5, and the template's alternate speed kind is used when fewer
	 * than two are alive. The integer division happens before the *100: level 2 with a factor of 4
	 * gives 8/3 = 2, so 200, and level -4 gives -500.
	 */
	public void setSpeedLevel(int speedLevel) {
		this.speedLevel = MathUtil.clamp(speedLevel, -4, 5);
		byte speedKind = this.template.speedKindDefault;
		if(countAlive()<2) {
			speedKind = ((Template)this.template).speedKind;
		}

		this.targetSpeed = this.speedLevel * getSpeed(speedKind) / 3 * 100;
	}

	/**
	 * A shot needs one segment of energy, at least one alive, no group-0 cell still holding
	 * energy, and every cell with a non-negative sectionIndex pointing at a ready section.
	 */
	public final boolean canFire() {
		if (this.energyGauge < ((Template)this.template).energyPerSegment || countAlive() == 0) {
			return false;
		}
		byte sectionIndex;
		for(int i = 0; i < this.cells.length; ++i) {
			if (this.cells[i].template.group == 0 && this.cells[i].energy > 0) {
				return false;
			}
			if ((sectionIndex = this.cells[i].template.sectionIndex) >= 0 && !this.sections[sectionIndex].isReady()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Specials need both alive and every linked section ready, with no energy check.
	 */
	public final boolean canSpecial() {
		if(countAlive()<2) return false;
		byte sectionIndex;
		for(int i = 0; i < this.cells.length; ++i) {
			if ((sectionIndex = this.cells[i].template.sectionIndex) >= 0 && !this.sections[sectionIndex].isReady()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A hero that has lost a part is dying.
	 */
	public void updateParts() {
		this.dying = countAlive() < 2;
	}

	/**
	 * Another hero asks for a shot while the player is within its template's attack range, in
	 * pixels.
	 */
	public void updateCombat() {
		int range = this.template.attackRange;
		if (this != Game.player && Math.abs(MathUtil.toPixels(Game.player.posX - this.posX)) <= range
				&& Math.abs(MathUtil.toPixels(Game.player.posY - this.posY)) <= range) {
			this.attackRequested = true;
		}
	}
}
