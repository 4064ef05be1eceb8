package com.valberel.sqbbxmx.core;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.tendcloud.tenddata.TDGAMission;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,
        AniInterfaceStateListener, AnimationListener {

    /**
     * End-of-level bonus indexed by the number of blocks still on the board. It falls from 2000
     * for a cleared board to 380 for nine leftovers, and any index past the end pays 0.
     */
    private static final int[] award = { 2000, 1980, 1920, 1820, 1680, 1500,
            1280, 1020, 720, 380 };

    private CountdownTimer antTimer;
    private CountdownTimer logoTimer;
    private Texture img_logo;

    public static AwardAni awardAni;
    public static int day;
    public static TextureAtlas TA_NEWOI;
    public static Texture mask;
    public static TextureAtlas TA_NEWUI, TA_NEWITEMS;

    public static MyAssetManager assetManager;

    static BasicTimer u_mode_time;
    static ArrayList<ParticleEffect> particleList;
    static int star = 0;

    public static boolean showPetInterface = false, showPlayMode = false;
    public static boolean showPlayMode_info = false, showFoodChioce = false;
    public static boolean showBag = false, showShop = false;

    /** 任务界面开关 */
    public static boolean showTaskInterface = false;

    /** 玩家完成任务标记 */
    public static boolean[] D_taskFinished = new boolean[28];

    public static int D_task_level = 0;
    /** 用户物品数量 */
    public static int[] itemNum = new int[7];
    /** 礼包开放权限 */
    public static boolean[] libaoPermit = new boolean[7];

    public static ArrayList<Item> allbaglist;

    public boolean blocked;
    private boolean account;

    private ArrayList<Skill> skillList;

    private CountdownTimer netTimer;

    int skillExp;
    ImageButton mapb_qiandao, lb_xinshou, uib_pet, cfoodb_close;
    MainMenu mainmenu;
    static boolean showTeachUpPet = false;
    static int TUPindex;
    boolean havePetCanLv;
    boolean haveTaskCanLq;

    ShopInterface shopInterface;
    private boolean showQianDao, showShiBai, showShiBai_info, showXinShou,
            showShiWu;
    private boolean showChaoZhi, showTuiSong, showFail;

    AniInterface AniFace_BigMap, AniFace_Mode, AniFace_ChaoZhi, AniFace_TuiSong;
    AniInterface AniFace_Loading, AniFace_ShiBai, AniFace_ShiWu, AniFace_QianDao;
    AniInterface AniFace_Fail, AniFace_XinShou;
    private ArrayList<Animation> aniList;
    SimpleAnimation ring, finger2, ringPet;

    PetInterface petInterface;
    TeachInterface teachInterface;
    TaskInterface taskInterface;
    int soundID;
    ImageButton menub_start, menub_soundOpen, menub_soundClose;
    /** 0：闪屏，1：加载页，2：开始菜单，3：进入地图前的加载页，4：游戏地图界面 */
    private int state, itemIndex;
    private SpriteBatch batch;
    private PolygonSpriteBatch p_batch;

    ArrayList<LiZiParticleEffect> skillParticleEffectList,
            scoreParticleEffectList, pScoreParticleEffectList;

    boolean[] qianDaoPermit;

    /** 当前关卡 */
    private int level;
    private int score;
    int gameIndex;
    private int tmpScore;
    private int addScore;
    private int xinshouTime = 0;

    private boolean soundEnabled = true;

    private TextureRegion[] img_block = new TextureRegion[6];
    private Matrix4 matrix4;

    private boolean twinkle;
    private boolean hideBlock;
    private boolean showAward;
    private boolean showPopMenu;
    private boolean showConfirmBox;

    private int awardIndex;

    private Block[][] map;
    private int itemRow, itemCol, smashAniIndex;
    private ArrayList<Integer> blockScore, PetPartnerScore;
    private int blockScore_index, PetPartnerScore_index;

    boolean isFail, unloading1, unloading2, canUnloading2;

    private int maxMode1Level, maxMode2Level, maxMode2Score;

    @Override
    public void render() {
        // 清除屏幕，整个屏幕为白色
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The transform is set after begin. State 2 ends this batch before using p_batch and
        // restarts it afterwards, so only one batch is open at a time and the final end() still
        // matches.
        batch.begin();
        batch.setTransformMatrix(matrix4);

        // The loading states call update() twice. The first call only advances the queue, and the
        // second both advances it and reports whether everything is loaded.
        switch (state) {
        case 0:// 闪屏
            assetManager.update();
            if (assetManager.isLoaded("logo0.png")) {
                img_logo = assetManager.get("logo0.png", Texture.class);
                // Centred on the 720x1280 layout.
                drawTexture(batch, img_logo,
                        (720 - img_logo.getWidth()) / 2,
                        (1280 - img_logo.getHeight()) / 2);
            }

            // The splash leaves only when the logo time is up and the asset queue is finished,
            // whichever comes later.
            if (logoTimer.getSurplusMillis() == 0) {
                if (assetManager.update()) {
                    loadingRes(1);
                    setState(1);
                }
            }
            break;
        case 1:// 加载中
            assetManager.update();
            drawTexture(batch, mask, 0, 0);
            AniFace_Loading.render(p_batch, matrix4, batch);

            if (assetManager.update()) {
                assetManager.unLoading(0);
                loadingRes(2);
                setState(2);
            }
            break;
        case 2:// 开始菜单
            drawTexture(batch, getTextureJpg("11001"), 0, 0);
            batch.end();
            p_batch.begin();
            p_batch.setTransformMatrix(matrix4);
            mainmenu.render(p_batch);
            p_batch.end();
            batch.begin();
            menub_start.drawImageButton(batch);
            if (soundEnabled) {
                menub_soundOpen.drawImageButton(batch);
            } else {
                menub_soundClose.drawImageButton(batch);
            }
            break;
        case 3://进入地图前：资源加载
            assetManager.update();
            drawTexture(batch, mask, 0, 0);
            AniFace_Loading.render(p_batch, matrix4, batch);
            if (assetManager.update()) {
                loadingRes(3);
                setState(4);
            }
            break;
        }

        // Every state above 3 gets the item counts and the shared overlays drawn after its own
        // branch.
        if (state > 3) {

            // When the interval runs out, isEnable() is called and the timer is rearmed, so the
            // check repeats periodically while in states above 3.
            if (netTimer.getSurplusMillis() == 0) {
                System.out.println(netTimer.getSurplusMillis());
                isEnable();
                netTimer.reset();
                netTimer.start();
                System.out.println(netTimer.getSurplusMillis());
            }
            havePetCanLv();
            // Bag counts are rebuilt every frame. Item types 5 to 11 map to slots 0 to 6, other
            // types are ignored, and zeroing first makes items gone from the bag read 0. If a type
            // appears twice, the later entry wins.
            if (allbaglist != null) {
                for (int i = 0; i < itemNum.length; i++)
                    itemNum[i] = 0;
                for (int i = 0; i < allbaglist.size(); i++) {
                    Item Obj = allbaglist.get(i);
                    switch (Obj.type) {
                    case 5:
                        itemNum[0] = Obj.num;
                        break;
                    case 6:
                        itemNum[1] = Obj.num;
                        break;
                    case 7:
                        itemNum[2] = Obj.num;
                        break;
                    case 8:
                        itemNum[3] = Obj.num;
                        break;
                    case 9:
                        itemNum[4] = Obj.num;
                        break;
                    case 10:
                        itemNum[5] = Obj.num;
                        break;
                    case 11:
                        itemNum[6] = Obj.num;
                        break;
                    }
                }
            }
            switch (state) {
            case 4:// 地图界面

                // Group 5 is unloaded once on each return to the map after a game was entered.
                // Group 2 is unloaded only on the first map frame.
                if (!unloading2 && canUnloading2) {
                    Log.d("unloading2", "111111111111111111111111");
                    assetManager.unLoading(5);
                    unloading2 = true;
                }
                if (!unloading1) {
                    assetManager.unLoading(2);
                    unloading1 = true;
                }
                AniFace_BigMap.render(p_batch, matrix4, batch);
                if (xinshouTime > 1 && libaoPermit[2]) {// 新手礼包
                    lb_xinshou.drawImageButton(batch);
                }
                // day must be 1-based and at least 1, since it indexes qianDaoPermit directly.
                if (qianDaoPermit[day - 1]) {// 签到活动
                    mapb_qiandao.drawImageButton(batch);
                }

                if (havePetCanLv) {// 提示宠物可升级
                    drawTextureRegionCenter(batch,
                            getTextureRegion(TA_NEWOI, "zyd"), 555, 825, 1.0f);
                }
                if (haveTaskCanLq) {// 提示成就任务可领取
                    drawTextureRegionCenter(batch,
                            getTextureRegion(TA_NEWOI, "zyd"), 236, 132, 1.0f);
                }
                if (showPlayMode) {
                    renderPlayMode();
                    if (showPlayMode_info) {// 显示闯关最高记录和无间最高分
                        // Levels are stored from 0, so the best level is shown plus one.
                        drawPngStringCenter(batch, (maxMode1Level + 1) + "",
                                1, 0xffffffff, 360, 445, 1);
                        drawPngStringCenter(batch, maxMode2Score + "", 1,
                                0xffffffff, 360, 735, 1);
                    }
                }
                if (showXinShou) {// 新手指导界面
                    AniFace_XinShou.render(p_batch, matrix4, batch);
                }
                if (showQianDao) {// 签到界面
                    AniFace_QianDao.render(p_batch, matrix4, batch);
                }
                break;

            case 5:// 开启游戏资源未加载完成
                assetManager.update();
                drawTexture(batch, mask, 0, 0);
                AniFace_Loading.render(p_batch, matrix4, batch);

                if (assetManager.update()) {
                    assetManager.unLoading(4);
                    loadingRes(5);
                    // Any other gameIndex leaves the state at 5, so the loading screen stays up
                    // and this block repeats each frame.
                    switch (gameIndex) {
                    case 6:// 闯关模式
                        setState(6);
                        break;
                    case 7:
                        setState(7);
                        break;
                    case 8:// 限时模式
                        setState(8);
                        break;
                    }
                }
                break;

            // State 7 has no branch in this switch, so only the shared overlays below draw for it.
            case 6:// 闯关模式
            case 8:// 限时模式
                // Clearing unloading2 on every game frame makes the next map visit unload group 5
                // again.
                if (unloading2)// 如果进入过游戏界面再退出此处才执行卸载2资源，
                    unloading2 = false;
                if (!canUnloading2) {// 进入过游戏界面以后为true
                    canUnloading2 = true;
                }
                updateTimeMode();// 检查限时模式的时间

                boolean timeout = false;
                if (antTimer.getSurplusMillis() == 0) {
                    antTimer.reset();
                    antTimer.start();
                    timeout = true;
                    twinkle = !twinkle;
                }

                // Pending points drain into the shown score at most 10 per frame. For example,
                // addScore 25 shows as +10, +10, +5 over three frames. blocked and the paused
                // clock are set as soon as the pending total will reach the target, before the
                // roll-up gets there.
                if (addScore > 0) {
                    int tmp = tmpScore;
                    if (!blocked && tmpScore < getCondition()
                            && tmpScore + addScore >= getCondition()) {
                        blocked = true;
                        u_mode_time.pause();
                    }
                    tmpScore += Math.min(10, addScore);
                    addScore -= Math.min(10, addScore);
                    // Only mode 8 tracks the best score, and it updates as the score rolls rather
                    // than at the end.
                    if (state == 8) {
                        maxMode2Score = tmpScore > maxMode2Score ? tmpScore
                                : maxMode2Score;
                    }
                    // This fires only on the frame the rolled score first crosses the target, so
                    // win() runs once per level. Only mode 6 releases blocked here.
                    if (tmp < getCondition() && tmpScore >= getCondition()) {
                        win();
                        if (state == 6) {
                            blocked = false;
                        }
                    }
                }

                drawTexture(batch, getTextureJpg("kuang_xx"), 0, 444);

                // Settlement after a win: each antTimer tick removes one remaining block, scanning
                // row by row. awardIndex counts the blocks removed here, and after the tenth the
                // tick drops to 50 ms so a crowded board clears faster.
                if (account && timeout) {
                    boolean breaked = false;
                    for (int i = 0; i < 10 && !breaked; i++) {
                        for (int j = 0; j < 10 && !breaked; j++) {
                            if (map[i][j] != null) {
                                awardIndex++;
                                killBlock(map[i][j]);
                                breaked = true;
                                if (awardIndex >= award.length)
                                    antTimer.setMillis(50);
                            }
                        }
                    }
                    // The board is empty, so the timer goes back to 200 ms and the bonus is
                    // award[awardIndex]. For example, 3 leftover blocks give award[3] = 1820, and
                    // 10 or more give 0. Fewer than 4 leftovers marks task 13, and 4 or 5 marks
                    // task 12.
                    if (!breaked) {
                        antTimer.setMillis(200);
                        if (awardIndex < 4) {
                            D_taskFinished[13] = true;
                        } else if (awardIndex < 6) {
                            D_taskFinished[12] = true;
                        }

                        addScore(-1,
                                awardIndex < award.length ? award[awardIndex]
                                        : 0, 360, 610, true);
                        account = false;
                    }
                }
                if (!hideBlock) {
                    for (int i = 0; i < 10; i++) {
                        for (int j = 0; j < 10; j++) {
                            if (map[i][j] != null) {
                                map[i][j].render(batch, img_block);
                            }
                        }
                    }
                }

                // The smash animation counts smashAniIndex down one per frame and uses it as the
                // rotation. At -45 it resets and spawns a particle burst on the target block.
                if (itemIndex == 1 && map[itemRow][itemCol] != null) {
                    smashAniIndex--;

                    if (smashAniIndex <= -45) {
                        smashAniIndex = 0;
                        ParticleEffect particleEffect = new ParticleEffect(
                                assetManager.get("smash.p", ParticleEffect.class));
                        // Offset 36 on each axis, and y flipped against the 1280 height because
                        // the particle position counts up from the bottom.
                        particleEffect.setPosition(
                                map[itemRow][itemCol].getX() + 36,
                                1280- (map[itemRow][itemCol].getY() + 36));
                        particleEffect.start();
                        particleList.add(particleEffect);
                    }
                    // For blocks right of the 360 centre line, the hammer is drawn flipped and 40
                    // px further left.
                    int posx = map[itemRow][itemCol].getX() > 360 ? 0 : 40;

                    drawTextureRegion(batch, img_block[5],
                            map[itemRow][itemCol].getX(),
                            map[itemRow][itemCol].getY(), 1, false, false);
                    drawRotateTextureRegion(batch,
                            getTextureRegion(TA_NEWITEMS, "item2"), map[itemRow][itemCol]
                                    .getX() - 10 + posx,
                            map[itemRow][itemCol].getY() - 20, 50, 76,
                            map[itemRow][itemCol].getX() > 360, smashAniIndex);
                }

                drawGameUi(batch);

                for (int i = 0; i < particleList.size(); i++) {
                    particleList.get(i)
                            .draw(batch, Gdx.graphics.getDeltaTime());
                    if (particleList.get(i).isComplete()) {
                        particleList.get(i).dispose();
                        particleList.remove(i);
                    }
                }
                if (showAward) {
                    int i = awardIndex < award.length ? award[awardIndex] : 0;
                    drawTextureRegionCenter(batch,
                            getTextureRegion(TA_NEWUI, "kuang06"), 360, 640, 1.0f);
                    drawPngStringCenter(batch, "剩余奖励:" + i, 1.0f, 0xffffffff,
                            360, 625, 1);
                }
                // 只有动画未结束时才前进到下一个
                int k = 0;
                // k advances only when render returns false, so an animation whose render returns
                // true must leave aniList during that call, or this loop never ends.
                while (k < aniList.size()) {
                    if (!aniList.get(k).render(batch)) {
                        k++;
                    }
                }
                if (showPopMenu) {
                    renderPopMenu();
                }

                renderPetSkill();
                updatePetSkill();
                if (showFail) {// 显示通关失败界面
                    AniFace_Fail.render(p_batch, matrix4, batch);
                }
                if (showShiBai) {// 显示通关失败界面
                    AniFace_ShiBai.render(p_batch, matrix4, batch);
                    drawShiBaiInfo();
                }
                break;
            }

            if (showPetInterface) {// 宠物界面的显隐
                renderPetInterface(batch);
            }
            if (showBag) {// 背包界面的显隐
                update_bs_AniX();
                renderBag();
            }
            if (showTaskInterface) {// 任务界面的显隐
                taskInterface.draw(batch);
            }
            if (showShop) {// 商店界面的显隐
                drawTexture(batch, mask, 0, 0);
                if (shopInterface.shoplist != null) {
                    // Bought items move from the shop list into the bag, with a save after each
                    // one.
                    for (int i = 0; i < shopInterface.shoplist.size(); i++) {
                        addObjToList(shopInterface.shoplist.get(i));
                        shopInterface.shoplist.remove(i);
                        save();
                    }
                }
                shopInterface.render(p_batch, matrix4, batch);
                drawTextureRegionTL(batch,
                        getTextureRegion(TA_NEWOI, "kuang_tmzs"), 545, 12);
                drawTextureRegionTL(batch, getTextureRegion(TA_NEWOI, "zs"), 555, 17);
                drawPngStringCenter(batch, star + "", 1, 0xfdca00ff, 645, 27, 0);
            }

            if (showShiWu) {
                AniFace_ShiWu.render(p_batch, matrix4, batch);
            }
            if (showChaoZhi) {
                AniFace_ChaoZhi.render(p_batch, matrix4, batch);
            }
            if (showTuiSong) {
                AniFace_TuiSong.render(p_batch, matrix4, batch);
            }
            renderSkill();
            if (showTeachUpPet) {// 宠物升级界面
                renderTeachUpPet();
            }
            awardAni.render(batch, p_batch, matrix4);
            if (teachInterface.isShow()) {// 教学界面显示与否
                teachInterface.render(p_batch, matrix4, batch);
            }
            if (showConfirmBox) {
                renderConfirmBox();
            }

        }
        batch.end();

    }

    /**
     * Pet-upgrade teaching steps. TUPindex 0 points to the pet button or the food choice, 1 gives
     * an evolution stone, 3 points to the upgrade button, and 4 shows the reward. Other values
     * draw only the mask.
     */
    public void renderTeachUpPet() {
        drawTexture(batch, mask, 0, 0);
        switch (TUPindex) {
        case 0:
            if (showFoodChioce) {
                cfoodb_close.drawImageButton(batch);
                drawPngStringML(
                        batch,
                        "你的宠物经验槽满啦~\n"
                                + "快去升级吧！！", 1.2f, 0xffffffff,
                        360 - 185, 640, 0);
            } else {
                uib_pet.drawImageButton(batch);
                drawPngStringML(
                        batch,
                        "你的宠物经验槽满啦~\n"
                                + "快去升级吧！！", 1.2f, 0xffffffff,
                        360 - 80, 1010, 0);
                drawTextureRegionCenter(batch,
                        getTextureRegion(TA_NEWOI, "zyd"), 508, 1225, 0.5f);
                ringPet.render(batch);
            }
            break;
        case 1:
            drawTextureRegionCenter(batch,
                    getTextureRegion(TA_NEWUI, "70015"), 360, 625);
            drawPngStringML(
                    batch,
                    "进化石可是宠物升级\n" + "必不可少的材料！！",
                    1.2f, 0xffffffff, 360 - 170, 725, 0);
            drawPngStringCenter(batch, "点击领取", 1.5f, 0xffffffff, 360, 865, 0);
            drawPngStringCenter(batch, "进化石", 1.4f, 0xfaca00ff, 360, 460, 0);
            drawTextureRegionCenter(batch,
                    getTextureRegion(TA_NEWITEMS, "item0"), 360, 625);

            break;

        case 3:
            drawPngStringML(
                    batch,
                    "点击按钮，完成升级\n" + "让宠物变得更加厉害！",
                    1.2f, 0xffffffff, 360 - 220, 830, 0);
            petInterface.b_lvup.drawImageButton(batch);
            break;
        case 4:// 升级成功
            drawPngStringCenter(batch, "你成功升级了宠物~", 1.2f, 0xffffffff, 360,
                    740, 0);
            drawPngStringCenter(batch, "再奖励你两个进化石，", 1.2f, 0xffffffff,
                    360, 790, 0);
            drawPngStringCenter(batch, "让宠物进化成新形态吧~~~", 1.2f, 0xffffffff,
                    360, 840, 0);
            drawPngStringCenter(batch, "点击领取", 1.5f, 0xffffffff, 360, 960, 0);
            drawPngStringCenter(batch, "进化奖励", 2f, 0xfaca00ff, 360, 390, 0);
            drawTextureRegionCenter(batch,
                    getTextureRegion(TA_NEWOI, "jhslb2"), 360, 625);
            break;
        default:
            break;
        }
    }

    public void drawShiBaiInfo() {
        // Failure details. Mode 6 shows the best and current level counted from 1, and mode 8
        // shows the best and current score.
        if (showShiBai_info)
            switch (state) {
            case 6:
                drawPngStringCenter(batch, (maxMode1Level + 1) + "", 1,
                        0xfdca00ff, 360, 400, 1);
                drawPngStringCenter(batch, (level + 1) + "", 1, 0xffffffff,
                        360, 525, 2);
                break;
            case 8:
                drawPngStringCenter(batch, maxMode2Score + "", 1, 0xfdca00ff,
                        360, 400, 1);
                drawPngStringCenter(batch, tmpScore + "", 1, 0xffffffff, 360,
                        525, 2);
                break;
            }
    }

    // 下一关
    public void toNextRank() {
        // The rolled score carries into the next level. State 6 counts as the "CG" mission series
        // and the other mode as "WJ", each closing the current level and opening the next. The map
        // is rebuilt before saving.
        score = tmpScore;
        level++;
        if (state == 6) {
            D_task_level++;
            if (level > maxMode1Level) {
                maxMode1Level = level;
            }
            TDGAMission.onCompleted("CG" + reNameLevel(level));
            TDGAMission.onBegin("CG" + reNameLevel(level + 1));
        } else {
            if (level > maxMode2Level) {
                maxMode2Level = level;
            }
            TDGAMission.onCompleted("WJ" + reNameLevel(level));
            TDGAMission.onBegin("WJ" + reNameLevel(level + 1));
        }
        initMap();
        save();
    }

    // 宠物技能结束时就加经验值
    public void renderSkill() {
        for (int i = 0; i < skillList.size(); i++) {
            Skill skill = skillList.get(i);
            skill.renderItems(batch);
            if (skill.isStop()) {// 当前技能结束时就加经验值
                // Each finished skill adds 10 experience. The prompt, ring and finger hint appear
                // only when the total lands exactly on 100, which is after the tenth skill. Sound
                // 16 is not restarted if it is already the current sound.
                skillExp += 10;
                System.out.println("777777777skillExp====" + skillExp);
                if (skillExp == 100) {
                    Animation ani = new Animation(16, 0, 0, 1f, 1f, false,
                            this);
                    ani.addTask(AnimationTask.delay(9000, 1.0f, 50, false, 0));
                    aniList.add(ani);
                    ring.toShow();
                    finger2.toShow();
                    if (soundID != 16) {
                        playSound(16);
                    }
                }
                skillList.remove(i);
                save();
            }
        }
    }

    public void updateTimeMode() {
        if (state == 8 && !u_mode_time.paused()) {// 限时模式才检查时间
            // The time limit is checked in whole seconds, so the failure comes once getMillis()
            // reaches 31000, not at 30000. isFail keeps the cleanup below from running twice.
            if (u_mode_time.getMillis() / 1000 > 30 && tmpScore < getCondition()) {// 超时且未达到目标分数就暂停
                u_mode_time.pause();
                if (!isFail) {
                    showFail();
                    addScore = 0;

                    // Effects are disposed before their lists are cleared. Score queues and their
                    // indexes are reset together so no leftover floating score plays on the
                    // failure screen.
                    for (int i = 0; i < particleList.size(); i++) {
                        particleList.get(i).dispose();
                    }
                    for (int i = 0; i < skillParticleEffectList.size(); i++) {
                        skillParticleEffectList.get(i).dispose();// 回收溶解
                    }
                    for (int i = 0; i < scoreParticleEffectList.size(); i++) {
                        scoreParticleEffectList.get(i).dispose();// 回收溶解
                    }
                    for (int i = 0; i < pScoreParticleEffectList.size(); i++) {
                        pScoreParticleEffectList.get(i).dispose();// 回收溶解
                    }
                    aniList.clear();
                    particleList.clear();
                    skillParticleEffectList.clear();
                    scoreParticleEffectList.clear();
                    pScoreParticleEffectList.clear();
                    blockScore.clear();
                    PetPartnerScore.clear();
                    blockScore_index = 0;
                    PetPartnerScore_index = 0;
                }
            }
        }
    }

    /** 渲染玩法按钮界面 */
    private void renderPlayMode() {
        AniFace_Mode.render(p_batch, matrix4, batch);
    }
}
