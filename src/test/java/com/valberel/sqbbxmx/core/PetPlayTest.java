package com.valberel.sqbbxmx.core;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

/** Issue 6: the fighting pet in a level (Jobs 12, 13), the cast's payment and the rules of the five skills. */
public class PetPlayTest extends PetGameTest {

    /** Job 12 and the red rule: a stone fills the bar, the bar casts, the square is moved, confirmed and burnt. */
    @Test
    public void stoneFillsBarAndRedSkillBurnsTheChosenSquare() {
        map(0, 2);
        Block[][] m = level();
        set("skillExp", 90);
        tapRigged(72 + 20, 480);                              // pops column 1: a stone drops
        assertFalse(((ArrayList<?>) get("skillList")).isEmpty());
        assertTrue(phone.until(() -> (int) get("skillExp") == 100, 3000));
        int before = score();
        phone.tap(672, 402);
        assertEquals(0, (int) get("skillExp"));
        assertTrue(phone.until(() -> (int) get("skillSt") == 4 && GdxFrame.block_R != null, 8000));
        if (m[8][2].isSelected()) phone.tap(6 * 72 + 20, 467 + 3 * 72 + 20);
        phone.tap(2 * 72 + 20, 467 + 8 * 72 + 20);            // moves the 3x3 square to rows 6-8, columns 2-4
        int sel = 0;
        for (Block[] row : m) for (Block b : row) if (b != null && b.isSelected()) sel++;
        assertEquals(9, sel);
        assertTrue(m[6][4].isSelected());
        phone.tap(2 * 72 + 20, 467 + 8 * 72 + 20);            // confirms
        assertTrue(phone.until(() -> !(Boolean) get("isCastSkill"), 10000));
        assertEquals(90 - 9, count(m, -1));
        assertEquals(before + 9 * 9 * 5, score());
    }

    /** Job 13: a food flies to the pet, which eats it up to its maximum; a partner's colour adds its bonus. */
    @Test
    public void foodFeedsThePetAndAPartnerAddsItsBonus() {
        map(0, 0);
        GdxFrame.petHave[2] = true;                           // a second pet: its icon at the left
        GdxFrame.petExp[0] = 90;
        level();
        tapRigged(2 * 72 + 20, 480);                          // pops green column 2 (10 blocks): a food drops
        assertEquals(1, game.gamefoodlist.size());
        assertTrue(phone.until(() -> game.gamefoodlist.isEmpty(), 5000));
        assertEquals(100, GdxFrame.petExp[0]);
        assertEquals(10, GdxFrame.D_task_petExp);
        assertTrue((Boolean) get("showSign"));
        assertEquals(500 + 50, score());                      // +10 % from the green partner
    }

    /** Cast payment: a full bar, else a pet-skill item, else 20 diamonds, else a pack is offered. */
    @Test
    public void castPaysWithBarThenItemThenDiamondsElseOffersAPack() {
        map(1, 0);
        level();
        give(9, 0, 1);
        GdxFrame.star = 50;
        set("skillExp", 100);
        phone.tap(672, 402);
        assertEquals(0, (int) get("skillExp"));
        assertEquals(1, GdxFrame.itemNum[4]);
        set("isCastSkill", false);
        phone.tap(672, 402);
        assertEquals(0, GdxFrame.itemNum[4]);
        assertEquals(50, GdxFrame.star);
        set("isCastSkill", false);
        phone.tap(672, 402);
        assertEquals(30, GdxFrame.star);
        set("isCastSkill", false);
        GdxFrame.star = 10;
        phone.tap(672, 402);
        assertFalse((Boolean) get("isCastSkill"));
        assertTrue((Boolean) get("showChaoZhi"));
    }

    @Test
    public void blueSkillAddsARandomScoreOfItsLevel() {
        map(1, 2);
        level();
        GdxFrame.star = 20;
        int before = score();
        cast();
        assertEquals(0, GdxFrame.star);
        int blue = get("blueSkillScore");
        assertTrue(blue >= GdxFrame.BLUEMINSCORE[2] && blue <= GdxFrame.BLUEMAXSCORE[2]);
        assertEquals(before + blue, score());
    }

    @Test
    public void greenSkillBlocksRecolourTheirNeighbours() {
        map(2, 1);
        Block[][] m = level();
        set("skillExp", 100);
        cast();
        assertEquals(GdxFrame.GREENSKILL[1], game.g_killBlockList.size());
        Block g = game.g_killBlockList.get(GdxFrame.GREENSKILL[1] - 1);
        int r = g.getRow(), c = g.getCol();
        for (int[] d : new int[][] {{-1, 0}, {1, 0}, {0, -1}, {0, 1}})
            if (r + d[0] >= 0 && r + d[0] < 10 && c + d[1] >= 0 && c + d[1] < 10)
                assertEquals(g.getId(), m[r + d[0]][c + d[1]].getId());
        assertEquals(100, count(m, -1));
    }

    @Test
    public void yellowSkillRemovesItsPassesOfPicksAndScoresThem() {
        map(3, 0);
        Block[][] m = level();
        set("skillExp", 100);
        int before = score();
        cast();
        int picks = GdxFrame.YELLOWSKILL[0][0] * GdxFrame.YELLOWSKILL[1][0];
        assertTrue(count(m, -1) >= 100 - picks && count(m, -1) < 100);
        assertEquals(before + picks * picks * 5, score());
    }

    @Test
    public void purpleSkillGivesBlocksOfAnotherColourTheColourOfBlockP() {
        map(4, 0);
        Block[][] m = level();
        set("skillExp", 100);
        cast();
        int p = GdxFrame.block_P.getId(), n = game.PURPLRSKILL[0], lost = 0;
        assertEquals(20 + n, count(m, p));
        for (int id = 0; id < 5; id++) if (id != p && count(m, id) == 20 - n) lost++;
        assertEquals(1, lost);
    }
}
