package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;

import java.util.Random;

/** Helpers of the pet tests: a saved player with a fighting pet, a level with a set board, a rigged dice. */
public abstract class PetGameTest extends GameTest {

    /** The map for a player past the tutorial whose pet of this type (at this level) fights. */
    protected void map(int type, int lv) {
        start();
        GdxFrame.teachEnd0 = true;
        GdxFrame.petHave[type] = GdxFrame.petFight[type] = true;
        GdxFrame.selectPetType = type;
        GdxFrame.petLv[type] = lv;
        GdxFrame.petShape[type] = lv / 2;
        toMap();
        GdxFrame.teachEnd1[0] = true;   // hints seen, pet pack already offered this run
        GdxFrame.permit00 = false;
        GdxFrame.TUPindex = 4;          // upgrade teaching done
        set("showQianDao", false);
    }

    /** PLAY, LEVELS; then the board is striped by column (colour c % 5). */
    protected Block[][] level() {
        phone.tap(360, 580);
        phone.run(400);
        phone.tap(360, 575);
        assertTrue(phone.until(() -> game.getState() == 6 && !(Boolean) get("mapLoading"), 20000));
        Block[][] m = get("map");
        for (int r = 0; r < 10; r++)
            for (int c = 0; c < 10; c++) m[r][c] = new Block(c % 5, c, r, 467);
        return m;
    }

    /** Taps with every random pick at its lowest (drops always fall, targets are the first ones). */
    protected void tapRigged(int x, int y) {
        Random real = MathUtils.random;
        MathUtils.random = new RandomXS128() {
            @Override
            public int nextInt(int n) {
                return 0;
            }
        };
        try {
            phone.tap(x, y);
        } finally {
            MathUtils.random = real;
        }
    }

    protected static void give(int type, int state, int num) {
        Item it = new Item(type, state);
        it.num = num;
        GdxFrame.addObjToList(it);
    }

    protected int count(Block[][] m, int id) {
        int n = 0;
        for (Block[] row : m)
            for (Block b : row) if (b != null && (id < 0 || b.getId() == id)) n++;
        return n;
    }

    /** Taps the skill button and waits until the cast and its effects are over. */
    protected void cast() {
        phone.tap(672, 402);
        assertTrue("cast", (Boolean) get("isCastSkill"));
        assertTrue(phone.until(() -> !(Boolean) get("isCastSkill") && game.skillParticleEffectList.isEmpty(), 15000));
    }

    /** The score once every floating score has landed and rolled in. */
    protected int score() {
        assertTrue(phone.until(() -> (int) get("addScore") == 0
                && game.scoreParticleEffectList.stream().noneMatch(e -> e.liziIsMoving)
                && game.pScoreParticleEffectList.stream().noneMatch(e -> e.liziIsMoving), 5000));
        return get("tmpScore");
    }
}
