package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {
    static AniInterface AniFace_JinHuaShi;
    public static AniInterface AniFace_ShengJi;
    public static TextureAtlas TA_HEADICON,TA_NEWUI,TA_NEWOI;
    public static ArrayList<Item> allbaglist;
    static ArrayList<Item> allfoodlist;
    public static AwardAni awardAni;
    static int bag_shop_aniX;
    public static Block block_P;
    public static Block block_R;
    static ArrayList<PetPartner> havePetIcon;
    public static Texture mask;
    static PetInfoCard selectCard;
    public static int selectPetType;
    static Item selectedFood;
    static Item showObjIon;
    static BasicTimer u_mode_time;
    static int star =0;
    public static boolean showPetInterface = false;
    public static boolean showFoodChioce = false, showBag = false;
    public static int[] petShape = new int[5];
    public static int[] petLv = new int[5];
    public static int[] petExp = new int[5];
    public static boolean[] petFight = new boolean[5];

    public static int[] itemNum = new int[7];
    public static int MAX_PETLEVEL = 6;
    static boolean petIsFight;
    static boolean show_next;

    AniInterface AniFace_Background;
    AniInterface AniFace_ChongWu;
    AniInterface AniFace_Sign;

    private ArrayList<Integer> PetPartnerScore;
    private int addScore;
    private Pets[][] allPet;
    int aniSkillExp;

    ImageButton b_pause;
    ImageButton bagb_buy;
    ImageButton bagb_close;
    ImageButton bagb_left;
    ImageButton bagb_right;

    private SpriteBatch batch;
    private ArrayList<Integer> blockScore;

    //Pet Food ----------Interface--------
    ImageButton cfoodb_buy;
    ImageButton cfoodb_close;
    ImageButton cfoodb_left;
    ImageButton cfoodb_right;
    ImageButton cfoodb_toEat;

    SimpleAnimation finger;
    SimpleAnimation finger2;
    ArrayList<Item> gamefoodlist;
    int getFoodExp;
    boolean isCastSkill;
    private int level;
    private Block[][] map;
    private Matrix4 matrix4;
    int needNum;
    ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
    private PolygonSpriteBatch p_batch;
    ArrayList<Block> p_killBlockList;
    PetInterface petInterface;
    ImageButton[] petSkillb;
    public int petX;
    public int petY;
    int petfood_aniExp;
    ArrayList<Block> r_killBlockList;
    SimpleAnimation ring;
    SimpleAnimation ringPet;
    ArrayList<LiZiParticleEffect> scoreParticleEffectList;
    Item selectedObj;
    ArrayList<LiZiParticleEffect> skillParticleEffectList;
    int soundID;
    private int state;
    private int tmpScore;

    ImageButton uib_bag;
    ImageButton uib_itembl;
    ImageButton uib_itemcz;
    ImageButton uib_itemjh;
    ImageButton uib_itemxy;
    ImageButton uib_job;
    ImageButton uib_pet;
    ImageButton uib_shop;

    ArrayList<Block> y_killBlockList;

    private boolean ITEM_BOMB   = false;
    private boolean ITEM_LUCKY  = false;

    private boolean showChongWu;
    private boolean showJinHuaShi;
    private boolean showSign;
    int skillExp;
    boolean havePetCanLv;
    int yellowBlockNum;

    private void drawGameUi(SpriteBatch batch) {

        // 在第一个位置画一些底图
        AniFace_Background.render(p_batch, matrix4, batch);

        int i;
        int intX, intY;

        //开始 绘制头像（背景图）
        if (havePetIcon != null) {
            for (i = 0; i < havePetIcon.size(); i++) {
                PetPartner mPetPartner = havePetIcon.get(i);
                mPetPartner.draw(batch);
            }
        }
        // The selected pet is looked up by type and by that type's current shape.
        Pets sel_pet = allPet[selectPetType][petShape[selectPetType]];

        if(!showPetInterface&&petFight[selectPetType])
            petRender();

        // Starts the sign animation only on the frame the selected pet first reaches max exp.
        // showSign then stays true, so it is not restarted.
        if(!showSign &&!showPetInterface&&sel_pet.exp==sel_pet.maxExp){
            AniFace_Sign.setAniSt("animation",null);
            showSign = true;
        }
        if(showSign){
            AniFace_Sign.render(p_batch, matrix4, batch);
        }

        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang05"), 205, 1200);

        // 技能条
        updateSkillAniExp(skillExp);
        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang_jdt03"), 0, 316);
        // aniSkillExp * 10 * 501 / 1000 is aniSkillExp * 5.01, so 100 fills the 501 px bar and 50
        // draws 250 px.
        drawTexture(batch, getTexturePng("jdt03"), 109, 422, 0, 0, (int) ((aniSkillExp * 10) * 501f / 1000), 24);

        // 无尽模式的计时条（最多30秒）
        if (state == 8) {
            drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang_jdt04"), -1, 42);

            // Whole seconds only, clamped to 30, so the 338 px bar shrinks in steps of about 11
            // px: 15 s leaves 169 px and 30 s leaves 0.
            long swtime = u_mode_time.getMillis() / 1000;
            if (swtime > 30)
                swtime = 30;
            drawTexture(batch, getTexturePng("jdt04"), 0, 56, 0, 0, 338 - (int) (swtime * 338f / 30), 56);
        }

        // name and LV and Score
        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang04"), 0, 0, 1.0f);

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 572, 30);

        b_pause.drawImageButton(batch);
        uib_job.drawImageButton(batch);
        uib_pet.drawImageButton(batch);
        if (awardAni.endReward == false)
            uib_bag.drawImageButton(batch);
        uib_shop.drawImageButton(batch);

        if (state == 6) {
            uib_itemjh.drawImageButton(batch);
            uib_itemcz.drawImageButton(batch);
            int num;
            num = itemNum[2];
            // With none owned, the "zs" icon and a fixed 10 are shown in place of a count.
            if(num>0){
                drawPngStringCenter(batch, "" + num, 1f, -1, 580, 145, 3);
            }else{
                num = 10;
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 515, 102, 0.7f);
                drawPngStringCenter(batch, "" + num, 0.8f, -1, 540, 85, 0);
            }

            num =itemNum[3];
            if(num>0){
                drawPngStringCenter(batch, "" + num, 1.1f, -1, 680, 145, 3);
            }else{
                num = 10;
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 615, 102, 0.7f);
                drawPngStringCenter(batch, "" + num, 0.8f, -1, 640, 85, 0);
            }

        } else {

            int num;
            // Each of these buttons is hidden once its item flag is set. With none owned, the
            // figure beside the "zs" icon is 50.
            if (ITEM_BOMB == false){
                uib_itembl.drawImageButton(batch);
                num = itemNum[5];
                if(num>0){
                    drawPngStringCenter(batch, "" + num, 1f, -1, 580, 145, 3);
                }else{
                    num = 50;
                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 515, 102, 0.7f);
                    drawPngStringCenter(batch, "" + num, 0.8f, -1, 540, 85, 0);
                }

            }

            if (ITEM_LUCKY == false){
                uib_itemxy.drawImageButton(batch);
                num =itemNum[6];
                if(num>0){
                    drawPngStringCenter(batch, "" + num, 1.1f, -1, 680, 145, 3);
                }else{
                    num = 50;
                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 615, 102, 0.7f);
                    drawPngStringCenter(batch, "" + num, 0.8f, -1, 640, 85, 0);
                }
            }

        }

        if(petFight[selectPetType]) {
            petSkillb[sel_pet.type].drawImageButton(batch,0.7f);
            // No count is drawn once the skill is full at 100.
            if(skillExp!=100){
                int num = itemNum[4];
                if(num>0){
                    drawPngStringCenter(batch, "" + num, 1f, -1, 695, 405, 3);
                }else{
                    num = skillStar();
                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 620, 367, 0.7f);
                    drawPngStringCenter(batch, "" + num, 0.8f, -1, 650, 350, 0);
                }
            }
        }

        // level is zero-based, so one is added for display.
        drawPngStringCenter(batch, "" + (level + 1), 1f, -1, 148, 12, 1);

        intX = ((level > 0) ? (level - 1) : level);

        // Progress is measured from the previous level's threshold. With thresholds 100 and 300
        // and a score of 200, intY is 100 and intX is 200, giving 152 of 304 px.
        intY = tmpScore - getCondition(level-1,state);
        intX = getCondition() - getCondition(level-1,state);
        // Clamped so a score past the threshold never draws more than 304 px.
        if(intY>intX)
            intY = intX;
        drawTexture(batch, getTexturePng("jdt05"), 218, 13, 0, 0, (int) (intY * 304f / intX), 50);

        drawPngStringCenter(batch, tmpScore + "/" + getCondition(), 0.8f, -1, 360, 12, 0);
        //星星
        drawPngStringCenter(batch, "" + star, 1.0f, -1, 635, 12, 1);

        //------------------------------------------
        for (i = 0; i < gamefoodlist.size(); i++) {
            Item tmpitem = gamefoodlist.get(i);
            tmpitem.draw(batch);
            // Food is handed to the pet only when both the pet and the food's particle have
            // stopped.
            if (sel_pet.isStop() && tmpitem.liziIsStop()) {
                sel_pet.toEatFood(tmpitem);
                tmpitem.beEat = true;
            }

            if (tmpitem.beEat == true) {
                // Eaten food stays drawn until the "eat_1" animation ends, and only then is it
                // removed.
                if (sel_pet.isAniEnd("eat_1")) {
                    System.out.println("food1food1food1food1food1food1");
                    gamefoodlist.remove(i);
                }
                continue;
            }

            if (sel_pet.isCanEatFood(tmpitem)) {
                System.out.println("pet0.isCanEatFood(food1)");
                gamefoodlist.remove(i);
            }
        }
        //-----------------------------------------
        for (i = 0; i < pScoreParticleEffectList.size(); i++) {
            LiZiParticleEffect mEffect = pScoreParticleEffectList.get(i);
            if (mEffect.liziIsMoving) {
                mEffect.draw(batch);
                if (mEffect.liziIsStop()) {
                    mEffect.liziIsMoving = false;
                    mEffect.dispose();
                    // PetPartnerScore runs in parallel with the effect list. Clearing liziIsMoving
                    // stops the same effect adding its score twice, since finished effects stay in
                    // the list.
                    addScore += PetPartnerScore.get(i);
                }
            }
        }

        for (i = 0; i < scoreParticleEffectList.size(); i++) {
            LiZiParticleEffect mEffect = scoreParticleEffectList.get(i);
            if (mEffect.liziIsMoving) {
                mEffect.draw(batch);
                if (mEffect.liziIsStop()) {
                    mEffect.liziIsMoving = false;
                    mEffect.dispose();
                    // blockScore runs in parallel with scoreParticleEffectList, matched by index.
                    addScore += blockScore.get(i);
                }
            }
        }

        //Skill Effect
        Block mBlock;
        LiZiParticleEffect liZiParticleEffect;
        for (i = 0; i < skillParticleEffectList.size(); i++) {
            liZiParticleEffect = skillParticleEffectList.get(i);
            liZiParticleEffect.draw(batch);

            if (liZiParticleEffect.liziIsMoving) {
                if (liZiParticleEffect.liziIsStop()) {
                    switch (selectPetType) {
                        case 0:
                            // The soundID check keeps sound 11 from restarting on every frame
                            // after 700 ms.
                            if(liZiParticleEffect.getTime()>=700&&soundID!=11){
                                playSound(11);
                            }
                            // At 1200 ms every queued block is removed together and scored as
                            // count squared times 5, so 4 blocks give 80.
                            if (liZiParticleEffect.getTime() >= 1200) {
                                System.out.println("liZiParticleEffectList.size======"+skillParticleEffectList.size());
                                for (int j = 0; j < r_killBlockList.size(); j++) {
                                    System.out.println("r_killBlockList.get(j)======" + j);
                                    killBlock(r_killBlockList.get(j));
                                }
                                addScore(block_R.getId(), (r_killBlockList.size() * r_killBlockList.size()) * 5, block_R.getX(), block_R.getY(), false);
                                // Cleared after use, so block_R must be set again before the next
                                // cast of this skill.
                                block_R = null;
                                repairMap();
                                if (state == 8) {
                                    // In state 8 the board is refilled after the gaps are
                                    // repaired, and the paused endless timer resumes once the
                                    // skill ends.
                                    completionMap();
                                }
                                liZiParticleEffect.dispose();
                                skillParticleEffectList.remove(i);
                                isCastSkill = false;
                                u_mode_time.start();
                            }
                            break;
                        case 3:
                            Block mBlock1;
                            // The kill list is read and removed at the same index as the effect
                            // list, so the two lists must stay the same length and order.
                            mBlock1 = y_killBlockList.get(i);
                            liZiParticleEffect.dispose();
                            skillParticleEffectList.remove(i);
                            if(skillParticleEffectList.size()==0){
                                System.out.println("00000000000000000SOUND_YELLOW");
                                soundStop(14);
                                // Score is added only once, when the last yellow effect is gone:
                                // yellowBlockNum squared times 5, so 3 blocks give 45.
                                addScore(mBlock1.getId(), (yellowBlockNum * yellowBlockNum) * 5, mBlock1.getX(), mBlock1.getY(), false);
                                yellowBlockNum = 0;
                            }

                            killBlock(mBlock1);
                            y_killBlockList.remove(i);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Effects that never move end after 1000 ms. The green change and the purple sound
                // stop wait until the last of them is gone.
                if (liZiParticleEffect.getTime() >= 1000) {
                    liZiParticleEffect.dispose();
                    skillParticleEffectList.remove(i);
                    System.out.println("111111111111111111111111111111110");
                    switch (selectPetType) {
                        case 2:
                            if(skillParticleEffectList.size()==0){
                                System.out.println("00000000000000000SOUND_GREEN");
                                soundStop(13);
                                greenSkill_change();
                            }
                            break;
                        case 4:
                            // Paired with the effect by index, like the yellow list. Each block
                            // takes block_P's id.
                            mBlock = p_killBlockList.get(i);
                            mBlock.setId(block_P.getId());
                            System.out.println("ID======" + mBlock.getId());
                            p_killBlockList.remove(i);
                            if(skillParticleEffectList.size()==0){
                                System.out.println("0000000000000000000SOUND_PURPLE");
                                soundStop(15);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        if(havePetCanLv){
            ringPet.toShow();
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zyd"), 508, 1225,0.5f);
        }

        ring.render(batch);
        ringPet.render(batch);
        finger.render(batch);
        finger2.render(batch);
    }

    public void havePetCanLv(){
        // Stops at the first pet whose exp equals its max and whose level is below MAX_PETLEVEL -
        // 1. A maxed pet already at that level neither sets the flag nor stops the scan.
        for (int i = 0; i < petExp.length; i++) {
            Pets sel_pet = allPet[i][petShape[i]];
            if(petExp[i]==sel_pet.maxExp){
                if(petLv[i]!=MAX_PETLEVEL-1) {
                    havePetCanLv = true;
                    break;
                }
            }else
                havePetCanLv = false;
        }
    }
    /**
     * Ends the sprite batch first so its pending draws flush beneath the pet, then restarts it so
     * callers can keep drawing. The batch must already be drawing on entry, or SpriteBatch.end
     * throws IllegalStateException.
     */
    void petRender(){
        batch.end();
        p_batch.begin();
        p_batch.setTransformMatrix(matrix4);
        allPet[selectPetType][petShape[selectPetType]].render(p_batch);
        Pets sel_pet = allPet[selectPetType][petShape[selectPetType]];
        // Caches the fighting pet's on-screen position every time it is drawn.
        petX = (int)sel_pet.x;
        petY = (int)sel_pet.y;
        p_batch.end();
        batch.begin();
    }

    void petInterfaceRender(int type){
        batch.end();
        p_batch.begin();
        p_batch.setTransformMatrix(matrix4);
        allPet[type][petShape[type]].render(p_batch);
        p_batch.end();
        batch.begin();
    }

    void renderPetInterface(SpriteBatch batch) {
        // pet interface
        {
            if(petInterface!=null){

                petInterface.draw(batch);
                if (petInterface.selectCard != null) {
                    // A fighting pet is drawn over the dimming mask. Otherwise the selected card's
                    // pet type is previewed.
                    if(petIsFight){
                        drawTexture(batch,mask,0,0);
                        petRender();
                    }else{
                        petInterfaceRender( petInterface.selectCard.petType);
                    }
                }
                if (PetInfoCard.addShengjiTX)
                    AniFace_ShengJi.render(p_batch, matrix4, batch);

                if (showFoodChioce) {
                    // The slide is updated before drawing, so the food grid moves in the same
                    // frame.
                    update_bs_AniX();
                    renderPetFoodChioce();
                }

                if (showChongWu)
                    AniFace_ChongWu.render(p_batch, matrix4, batch);

                if (showJinHuaShi)
                    AniFace_JinHuaShi.render(p_batch, matrix4, batch);
            }
        }
    }
//------------------ 食物选择界面 ------------------
    private void draw_petFood() {
            for (int i = 0; i < 16; i++) {
                int x, y;
                // 16 slots over two pages of 4 by 2, with 128 px spacing and 720 px per page. Slot
                // 9 sits at x 1013 with no offset, and at 293 once the grid has slid to -720.
                x = (i % 4) * 128 + 165 + bag_shop_aniX + (i / 8) * 720;

                y = (i % 8) / 4 * 128 + 605;
                // Slots outside -180..900 are skipped, so the off-screen page costs nothing.
                if (x > -180 && x < 900) {

                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di01b"), x, y);

                    if (i < allfoodlist.size()) {
                        Item iobj = allfoodlist.get(i);
                        iobj.setPostion(x,y);
                        iobj.draw(batch);
                    }
                }
            }
    }

    //平滑过度
    public void update_pf_AniExp(int s_exp) {

        int move_distance = 5;
        // Moves the shown exp toward the target by at most 5 per frame: 0 to 23 goes 5, 10, 15,
        // 20, 23.
        float sp = Math.min(Math.abs(petfood_aniExp - s_exp),move_distance);
        if(petfood_aniExp>s_exp)
            petfood_aniExp -= sp;
        else
            petfood_aniExp += sp;

    }
    private void renderPetFoodChioce() {

        drawTexture(batch,mask,0,0);
        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "di_cwjs"), 360, 640);
        draw_petFood();

        //sel food ----------------------

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di01b"), 145, 470);
        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_gx"), 145, 470);

        //右边 sel pet--------------------

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di1a"), 575, 470);
        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_gx"), 575, 470);
        drawTextureRegionCenter(batch, getTextureRegion(TA_HEADICON, "head" +selectCard.petType+selectCard.petShape), 575, 470);
        //经验

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "kuang_jdt02"), 360, 500);
        int expline = selectCard.exp;
            int maxExp = selectCard.maxExp;
            update_pf_AniExp(expline);
            drawTexture(batch, getTexturePng("jdt02"), 293, 488, 0, 0, (int) ((petfood_aniExp*1.0f/maxExp)*211), 27);

            //curExp/maxExp
        drawPngStringCenter(batch, petfood_aniExp + "/" + maxExp, 0.8f, -1, 392, 480, 0);
        //-------------------


        if (selectedFood != null) {
                int sel_ico_x, sel_ico_y;
                sel_ico_x = 145;
                sel_ico_y = 470;

                // 绘制物品
                if (showObjIon != null) {
                    showObjIon.isShowBg = false;
                    showObjIon.setPostion(sel_ico_x, sel_ico_y);
                    showObjIon.draw(batch);
                }

                int disExp = petInterface.selectCard.maxExp - petInterface.selectCard.exp;// 距离升级的差距
                // Never more than the number owned.
                needNum = getMyInt(disExp, selectedFood.getExp());
                if (needNum > selectedFood.num)
                    needNum = selectedFood.num;
                drawPngStringCenter(batch, "x" + needNum, 1f, -1, sel_ico_x + 30, sel_ico_y + 20, 3);

                //----------------经验 :---------------------
                getFoodExp = (selectedFood.getExp() * needNum);
                // Capped at the exp still needed. With 70 needed and 3 foods of 30 each, 70 is
                // shown, not 90.
                if(disExp<getFoodExp)
                    getFoodExp = disExp;
                drawPngStringCenter(batch, "可获得经验:", 0.9f, 0xfdca00ff, sel_ico_x + 140, sel_ico_y - 40, 1);
                drawPngStringCenter(batch, ""+getFoodExp, 1.1f, -1, sel_ico_x + 285, sel_ico_y - 45, 1);
                //--------------------------------
            }

            //next left right------选择------------
            if (show_next) {
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 640, 670, 1);
                cfoodb_left.drawImageButton(batch, true, false);
            } else {
                cfoodb_right.drawImageButton(batch);
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 80, 670, 1, true, false);
            }

            //close
            cfoodb_close.drawImageButton(batch);
            //to eat
            cfoodb_toEat.drawImageButton(batch);
            //buy
            cfoodb_buy.drawImageButton(batch);

    }

    public void update_bs_AniX() {
        if (show_next) {
            // Steps of 60 px reach -720 or 0 in exactly 12 frames. bs_isMoving relies on the
            // offset landing exactly on those two values.
            if (bag_shop_aniX > -720){
                System.out.println("ani_x---------------------");
                bag_shop_aniX -=  60;
            }

        } else {
            if (bag_shop_aniX < 0){
                System.out.println("ani_x+++++++++++++++++++++");
                bag_shop_aniX += 60;
            }

        }
    }

    public static void reset_bs_AniX() {
        bag_shop_aniX =0;
        show_next = false;
    }

    public boolean bs_isMoving(){
        return bag_shop_aniX != -720 && bag_shop_aniX != 0;
    }


    public void draw_bag() {
            for (int i = 0; i < 32; i++) {
                int x, y;
                // 32 slots over two pages of 4 by 4, with 125 px spacing. Slot 21 is page 1,
                // column 1, row 1: x 1017 and y 510 before sliding.
                x = (i % 4) * 125 + 172 + bag_shop_aniX + (i / 16) * 720;
                y = (i % 16) / 4 * 125 + 385;
                if (x > -180 && x < 900) {

                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di01b"), x, y);

                    if (i < allbaglist.size()) {
                        Item iobj = allbaglist.get(i);
                        iobj.setPostion(x,y);
                        iobj.draw(batch);
                    }
                }

            }
    }


    public void renderBag() {
            drawTexture(batch, mask, 0, 0);
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "di_bb"), 360, 640);
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "title_bb"), 360, 240);
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "kuang01"), 360, 950);
            draw_bag();
            if (selectedObj != null) {
                selectedObj.drawInfo(batch, 105, 945, 0.88f, 0x5a3006ff);
                selectedObj.drawName(batch, 105, 900, 1.3f, 0xfd4600ff);
            }
            bagb_close.drawImageButton(batch);
            bagb_buy.drawImageButton(batch);
            // show_next means the second page is showing. The left button is drawn mirrored.
            if (show_next) {
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 640, 573,1);
                bagb_left.drawImageButton(batch, true, false);
            } else {
                bagb_right.drawImageButton(batch);
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 80, 573,1, true, false);
            }

    }

    public void openBag() {
        // The endless-mode timer is paused while the bag is open.
        u_mode_time.pause();

        Map<String,Object> map = new TreeMap<String,Object>();
        map.put("daKai","beiBao");
        TalkingDataGA.onEvent("daKaiBeiBao",map);
        showBag = true;
        // The bag always opens on the first page.
        reset_bs_AniX();
        // 选中第一个物品
            if (allbaglist.size() > 0) {
                Item  sControl =  allbaglist.get(0);
                sControl.isSelect = true;
                selectedObj = sControl;
            }

    }

}
