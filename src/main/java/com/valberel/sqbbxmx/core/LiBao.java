package com.valberel.sqbbxmx.core;

import java.util.ArrayList;

/**
 * The contents of the gift packs, by index: 0 pet pack, 1 evolution-stone pack, 2 new-player
 * pack, 3 food pack, 4 value pack, 5 and 6 the free evolution stones of the pet-upgrade teaching.
 */
public class LiBao {
	/** Per pack: {type, state, num} rows; type 12 is diamonds. */
	private static final int[][][] PACKS = {
		{ { 12, 0, 100 }, { 9, 0, 5 } },
		{ { 5, 0, 6 } },
		{ { 12, 0, 30 }, { 6, 0, 1 }, { 7, 0, 2 }, { 8, 0, 2 } },
		{ { 0, 1, 5 }, { 1, 1, 5 }, { 2, 1, 5 }, { 3, 1, 5 }, { 4, 1, 5 } },
		{ { 12, 0, 100 }, { 7, 0, 2 }, { 10, 0, 2 }, { 11, 0, 2 } },
		{ { 5, 0, 1 } },
		{ { 5, 0, 2 } },
	};
	private final ArrayList<ArrayList<Item>> lists = new ArrayList<ArrayList<Item>>();

	public void create() {
		lists.clear();
		for (int[][] pack : PACKS) {
			ArrayList<Item> list = new ArrayList<Item>();
			for (int[] row : pack) {
				Item item = new Item(row[0], row[1]);
				item.num = row[2];
				item.isShowBg = true;
				list.add(item);
			}
			lists.add(list);
		}
	}

	public ArrayList<Item> getList(int i) {
		return lists.get(i);
	}
}
