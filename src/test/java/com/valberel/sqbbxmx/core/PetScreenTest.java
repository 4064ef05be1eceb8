package com.valberel.sqbbxmx.core;

import static org.junit.Assert.*;

import org.junit.Test;

/** Issue 7: the pet screen (Job 14), level-up and evolution, the upgrade teaching (Job 15). */
public class PetScreenTest extends PetGameTest {

    /** Job 14: a second pet is made to fight, fed to full from the bag and levelled up with a stone. */
    @Test
    public void petScreenMakesAPetFightFeedsItAndLevelsItUp() {
        map(4, 0);                                            // the trial pet fights
        GdxFrame.petHave[2] = true;
        give(2, 0, 5);                                        // 5 plain cabbages of 20 exp
        give(5, 0, 1);                                        // an evolution stone
        phone.tap(480, 890);                                  // PETS on the map
        assertTrue(GdxFrame.showPetInterface);
        phone.tap(360, 880);                                  // the green pet's card
        phone.tap(150, 680);                                  // FIGHT
        assertTrue(GdxFrame.petFight[2]);
        assertFalse(GdxFrame.petFight[4]);
        assertEquals(2, GdxFrame.selectPetType);
        assertTrue(phone.until(() -> !GdxFrame.petIsFight, 3000));
        phone.tap(360, 680);                                  // FEED
        assertTrue(GdxFrame.showFoodChioce);
        phone.tap(200, 850);                                  // EAT
        assertEquals(100, GdxFrame.petExp[2]);
        assertTrue(GdxFrame.allfoodlist.isEmpty());
        assertTrue(GdxFrame.D_taskFinished[7]);
        phone.tap(670, 390);                                  // closes the chooser
        phone.tap(570, 680);                                  // LEVEL UP
        assertEquals(1, GdxFrame.petLv[2]);
        assertEquals(0, GdxFrame.petExp[2]);
        assertEquals(0, GdxFrame.itemNum[0]);
        assertEquals(0, GdxFrame.petShape[2]);
    }

    /** Without a stone the stone pack is offered; with one, level 2 changes the form and its picture. */
    @Test
    public void levelUpNeedsAStoneAndEvolvesAtLevelTwo() {
        map(0, 1);
        GdxFrame.petExp[0] = PetInfoCard.LEVEL_EXP[1];
        phone.tap(480, 890);
        phone.tap(570, 680);
        assertTrue((Boolean) get("showJinHuaShi"));
        assertEquals(1, GdxFrame.petLv[0]);
        phone.run(400);
        phone.tap(600, 350);                                  // closes the pack
        assertTrue(phone.until(() -> !(Boolean) get("showJinHuaShi"), 2000));
        give(5, 0, 1);
        phone.tap(570, 680);
        assertEquals(2, GdxFrame.petLv[0]);
        assertEquals(1, GdxFrame.petShape[0]);
        assertTrue(GdxFrame.D_taskFinished[22]);
        assertSame(((Pets[][]) get("allPet"))[0][1], game.getPet());
    }

    /** Job 15: the first full bar in play starts the teaching; it gives 1 + 2 stones, and only once. */
    @Test
    public void upgradeTeachingGivesItsTwoGiftsOnce() {
        map(4, 0);
        GdxFrame.petExp[4] = 80;
        level();
        GdxFrame.TUPindex = 0;                                // not taught yet
        tapRigged(4 * 72 + 20, 480);                          // a food fills the pet
        assertTrue(phone.until(() -> GdxFrame.showTeachUpPet, 5000));
        phone.tap(465, 1250);                                 // the pet button
        assertTrue(GdxFrame.showPetInterface);
        phone.tap(360, 640);                                  // the first gift
        phone.tap(360, 640);                                  // taken
        phone.frames(2);
        assertEquals(1, GdxFrame.itemNum[0]);
        assertTrue(phone.until(() -> GdxFrame.TUPindex == 3, 2000));
        phone.tap(570, 680);                                  // LEVEL UP
        assertEquals(1, GdxFrame.petLv[4]);
        phone.tap(360, 640);                                  // the second gift
        phone.tap(360, 640);
        phone.frames(2);
        assertFalse(GdxFrame.showTeachUpPet);
        assertEquals(2, GdxFrame.itemNum[0]);
        give(4, 2, 2);                                        // full again: no second teaching
        phone.tap(360, 680);
        phone.tap(200, 850);
        assertEquals(PetInfoCard.LEVEL_EXP[1], GdxFrame.petExp[4]);
        assertFalse(GdxFrame.showTeachUpPet);
    }

    /** A pet saved with full experience at level 1 is still ready to level up after a restart. */
    @Test
    public void savedFullPetShowsTheLevelUpHintAfterARestart() {
        map(1, 1);
        give(1, 2, 2);                                        // 2 super cakes of 150 exp
        phone.tap(480, 890);
        phone.tap(360, 680);
        phone.tap(200, 850);                                  // feeds to 300 and saves
        start();
        toMap();
        assertTrue((Boolean) get("havePetCanLv"));
    }
}
