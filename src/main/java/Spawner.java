/*
 * Makes monsters by spawner id from /spawner.txt, one line an id: sprite, health, cost.
 */
public final class Spawner {
	private static int[][] templates;

	private static int[] template(int id) {
		if (templates == null) {
			templates = Strings.table("/spawner.txt", 10);
		}
		return templates[id];
	}

	public static void preload(int id, int n) {
		Draw.loadSprite(template(id)[0], n);
	}

	public static Monster create(int id) {
		int[] template = template(id);
		Monster monster = new Monster();
		monster.sprite = template[0];
		monster.health = template[1];
		monster.cost = template[2];
		monster.active = true;
		return monster;
	}
}
