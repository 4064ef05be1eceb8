/*
 * Runs the whole game as one libGDX application and input processor. render() drives a state
 * machine from the logo and staged asset loading through the main menu and the map screen into the
 * story game (STATE_GAME) and the timed game (UNLIMITEDMODE), and the touch and key handlers send
 * input to whichever overlay or board is on top. The 10×10 board lives in map: tapping a
 * same-coloured group clears it for count²×5 points, and repairMap() drops blocks and closes empty
 * columns. Points travel through particle effects and Animation callbacks before they reach
 * tmpScore, which is checked against getCondition(). Pets, skills, bag, shop, sign-in, tasks, gift
 * packs and payments share many static fields, and save() and load() write and read them in one
 * fixed binary order.
 */
package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.text.format.Time;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Matrix4;
import com.tendcloud.tenddata.TDGAAccount;
import com.valberel.sqbbxmx.main.AndroidLauncher;
import java.util.ArrayList;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.lemuellabs.payment.UnitedPay;
import com.tendcloud.tenddata.TalkingDataGA;
import android.util.Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.tendcloud.tenddata.TDGAMission;
import java.util.Map;
import java.util.TreeMap;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.badlogic.gdx.Input.Keys;
import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import java.util.UUID;

/**
 * Also the callback target for AniInterface panels and Animation objects. Panels report finished
 * phases through end(AniInterface), animations draw through renderAnimation() and report their end
 * through end(Animation), which chains the next step of the game flow.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {

    /**
     * Set in the constructor, so other classes can reach the running instance through this static
     * field.
     */
    public static GdxFrame me;
    /**
     * All drawing and touch code works in a 720×1280 virtual screen with a top-left origin;
     * resize() scales it to the device and the draw helpers flip y for libGDX.
     */
    public static final int SCREEN_ORIGINAL_WIDTH = 720;
    public static final int SCREEN_ORIGINAL_HEIGHT = 1280;

    static AniInterface AniFace_JinHuaShi;
    public static AniInterface AniFace_ShengJi;
    // 字体生成时需要包含的全部字符
    final static String ALLSTR = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\uff1a:,\uff0c.\u3002/;\uff1b\u201c\u201d?\u3001+-!\uff01\uff1f\u540d\u79f0\u7b49\u7ea7\u8fdb\u98df\u4e2d\u5269\u4f59\u79d2\u5c1a\u672a\u83b7\u5f97\u6700\u9ad8\u5206\u5173\u5361\u76ee\u6807\u65f6\u95f4\u5728\u6e38\u620f\u5b58\u6863\u786e\u5b9a\u91cd\u65b0\u5f00\u59cb\u5417\u94bb\u77f3\u70b9\u51fb\u5c06\u635f\u5931\u5f53\u524d\u6240\u6709\u5ea6\u54e6\u771f\u7684\u4e0d\u7ee7\u7eed\u4e86\u53ef\u5316\u662f\u5426\u9000\u51fa\u5956\u52b1\u8fc7\u9700\u8981\u55b7\u706b\u9f99\u6770\u5c3c\u9f9f\u5999\u86d9\u79cd\u5b50\u76ae\u4e18\u9b3c\u65af\u7269\u559c\u597d\u5305\u83dc\u86cb\u7cd5\u8461\u8404\u817f\u9999\u8549\u6218\u6597\u8c6a\u534e\u666e\u901a\u5c0f\u5473\u5ae9\u6ed1\u9c9c\u7f8e\u7ecf\u9a8c\u503c\u5582\u606d\u7c89\u788e\u9524\u6307\u6572\u5355\u4e00\u65b9\u5757\u4f1a\u5947\u6548\u6d17\u5c4f\u5e55\u4e0a\u989c\u8272\u6392\u5217\u66f4\u5730\u63d0\u6d88\u9664\u7387\u6280\u80fd\u91ca\u653e\u5f3a\u529b\u70ab\u9177\u7206\u70b8\u62fd\u661f\u5fc5\u6750\u6599\u5341\u73cd\u8d35\u6311\u6781\u9650\u5907\u4e4b\u660e\u7b2c\u5929\u91d1\u5e01\u7acb\u4e3a\u8d4b\u8017\u51cf\u5c11\u4e24\u4e2a\u90bb\u884c\u4f4d\u7f6e\u4ea4\u6362\u968f\u673a\u4f7f\u5468\u56f4\u53d8\u6210\u76f8\u540c\u5a01\u91cf\u51e0\u77e5\u8d85\u8f7b\u677e";
    public static final String LOGO = "logo0.png";
    /**
     * Values held in state. STATE_MAIN_MENU and STATE_GAME_START share the value 2. render()
     * handles 0 to 3 in its first switch and every state above STATE_LOADING1 in its second;
     * UNLIMITEDMODE (8) is the timed game.
     */
    public static final int
            STATE_LOGO = 0,
            STATE_LOADING0 = 1,
            STATE_MAIN_MENU = 2,
            STATE_GAME_START = 2,
            STATE_LOADING1 = 3,
            STATE_BIGMAP = 4,
            STATE_LOADING2 = 5,
            STATE_GAME = 6,
            STATE_GAME_CONTINUE = 7;

    /**
     * Animation ids read by the switches in renderAnimation() and end(Animation). For example id 0
     * is the win badge, 7 and 8 the floating score numbers, 9 and 10 the board-clear and countdown
     * phases, 13 and 14 the blue skill score roll.
     */
    public static final int
            ANI_WIN = 0,//播放动画分类
            ANI_GOOD = 1,
            ANI_NICE = 2,
            ANI_GREAT = 3,
            ANI_PERFECT = 4,
            ANI_LOST = 5,
            ANI_START = 6,
            ANI_ADD_SCORE = 7,
            ANI_ADD_AWARD = 8,
            ANI_BLOCK_TWINKLE = 9,
            ANI_COUNT_TWINKLE = 10,//UI倒计时闪烁
            ANI_SCORE_SCALE = 11,
            ANI_ENDREWARD = 12,
            ANI_BLUESKILL = 13,
            ANI_BLUESKILLSCORE = 14,
            ANI_PETPARTNERSCORE = 15,
            ANI_TEACHPETSKILL = 16;

    public static final String[] DIAMONDINFO = new String[0];

    public static final int[] GETDIAMONDNUM = {20, 50, 100, 300, 500};
    public static final int[] GIVEDIAMONDNUM = {10, 30, 150};

    /**
     * Bonus scored once a board has no moves left, indexed by the number of blocks still on it.
     * With 0 blocks left it is 2000, with 3 left 1820, with 9 left 380; with 10 or more the
     * callers fall back to 0.
     */
    private static final int[] award = {2000, 1980, 1920, 1820, 1680, 1500, 1280, 1020, 720, 380};//奖励
    public static final int
            MUSIC_GAME = 0,
            MUSIC_OPEN = 1;
    /**
     * Indexes into sounds; loading stage 5 fills sounds[i] from "sounds/" + i + ".mp3", so these
     * values must stay 0 to 16 and match the files.
     */
    public static final int
            SOUND_BROKEN = 0,
            SOUND_BUTTON = 1,
            SOUND_CLEAR = 2,
            SOUND_INTERCHANGE = 3,
            SOUND_LOST = 4,
            SOUND_SMASH = 5,
            SOUND_SELECTED = 6,
            SOUND_WIN = 7,
            SOUND_GOOD = 8,
            SOUND_NICE = 9,
            SOUND_RED1 = 10,
            SOUND_RED2 = 11,
            SOUND_BLUE = 12,
            SOUND_GREEN = 13,
            SOUND_YELLOW = 14,
            SOUND_PURPLE = 15,
            SOUND_SKILLEXP = 16;
    public static final int STAR_CONSUME = 10;
    public static final int BOMB_CONSUME = 50;
    private final String[] providerName = {"", "yiDong", "dianXin", "lianTong"};
    private final String[] payCode_CTCC = {"TOOL1", "TOOL2", "TOOL3", "TOOL4", "TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9", "TOOL10"};
    private final String[] payCode_CMCC = {"001", "002", "003", "004", "005", "006", "007", "008", "009", "010"};
    private final String[] payCode_CUCC = payCode_CMCC;
    /**
     * Board size; the board loops in this class write 10 directly rather than reading these.
     */
    public static final int COL = 10;//列
    public static final int ROW = 10;//行
    public static final int LUCKY_CONSUME = 50;
    public static final int INTERCHANGE_CONSUME = 10;//交换
    public static final int SMASH_CONSUME = 10;
    public static final int TYPE_ITEM0 = 0;
    public static final int TYPE_ITEM1 = 1;
    public static final int TYPE_ITEM2 = 2;
    public static final int TYPE_ITEM3 = 3;
    public static final int TYPE_ITEM4 = 4;
    public static final int TYPE_ITEM5 = 5;
    public static final int TYPE_ITEM6 = 6;
    public static final int ITEM_NONE = 0;
    public static final int ITEM_SMASH = 1;
    public static final int FEE_ID_NONE = 0;
    public static final int FEE_ID_1 = 1;
    public static final int FEE_ID_2 = 2;
    public static final int FEE_ID_3 = 3;
    public static final int FEE_ID_4 = 4;
    public static final int FEE_ID_5 = 5;
    public static final int FEE_ID_6 = 6;
    public static final int FEE_ID_7 = 7;
    public static final int FEE_ID_8 = 8;
    public static final int FEE_ID_9 = 9;
    public static final int FEE_ID_10 = 10;
    public static final String[] LOVEFOODSINFO = new String[]{"火腿", "蛋糕", "包菜", "香蕉", "葡萄"};
    /**
     * Blue pet skill score range, indexed by pet level 0 to 5: a cast draws a random score between
     * BLUEMINSCORE and BLUEMAXSCORE of that level, e.g. level 4 gives 500 to 1300.
     */
    public static final int BLUEMINSCORE[] = new int[]{0, 100, 200, 300, 500, 800};
    public static final int BLUEMAXSCORE[] = new int[]{150, 300, 400, 500, 1300, 1700};
    /**
     * Red pet skill by pet level: the side of the square redSkill() selects, so level 0 takes up
     * to 2×2 = 4 blocks and level 5 up to 25.
     */
    public static final int REDSKILL[] = new int[]{2, 2, 3, 3, 4, 5};
    /**
     * Yellow pet skill by pet level: row 0 caps the blocks one yellowSkill() call takes, row 1 is
     * how many calls castPetSkill() makes.
     */
    public static final int YELLOWSKILL[][] = {{2, 3, 3, 4, 4, 5}, {2, 2, 3, 3, 4, 4}};
    /**
     * Green pet skill by pet level: how many random blocks spread their colour to their four
     * neighbours.
     */
    public static final int GREENSKILL[] = new int[]{1, 2, 3, 4, 5, 6};

    /**
     * Sign-in day, 1 to 7; the qianDao arrays and qianDaoPermit are read with day - 1, so it must
     * stay in that range.
     */
    public static int day = 1;
    /**
     * Lets the sign-in panel open by itself on entering the map; setState(STATE_BIGMAP) sets it on
     * a new calendar day and the panel's close phase clears it.
     */
    public static boolean qd_permition = false;
    public static boolean addWeishiTX = false;

    /**
     * Lets the pet gift pack open together with the pet screen; cleared when that pack's panel
     * closes or the pack is bought.
     */
    static boolean permit00 = true;
    /**
     * Sign-in rewards per day (index day - 1): item types, their state (read only for types below
     * 5) and counts. Type 12 is stars, which addObjToList() adds to star instead of the bag, so
     * day 7 gives 100 stars.
     */
    static int qianDaoType[][] = {{12}, {6, 7, 8, 9}, {12}, {0, 1, 2, 3, 4}, {12}, {10, 11}, {12}};
    static int qianDaoState[][] = {{}, {}, {}, {2, 2, 2, 2, 2}, {}, {}, {}};
    static int qianDaoNum[][] = {{20}, {1, 1, 1, 1}, {30}, {1, 1, 1, 1, 1}, {50}, {1, 1}, {100}};

    static boolean petIsFight = false;

    /**
     * Pet level-up tutorial overlay; TUPindex is its step, advanced in touchUp() and written by
     * save().
     */
    static boolean showTeachUpPet = false;
    static int TUPindex = 0;
    /**
     * Which page of the two-page bag and food grids is wanted; update_bs_AniX() slides
     * bag_shop_aniX toward 0 for page one or -720 for page two.
     */
    static boolean show_next = false;
    /**
     * State value of the timed game; openGame() also takes it as the game to start.
     */
    public static final int UNLIMITEDMODE = 8;
    AniInterface AniFace_BigMap, AniFace_Mode, AniFace_ConfirmBox, AniFace_Background, AniFace_Loading, AniFace_Fail, AniFace_XinShou, AniFace_ChongWu, AniFace_ShiWu, AniFace_QianDao, AniFace_ShiBai, AniFace_ChaoZhi, AniFace_Stop, AniFace_TuiSong;
    /**
     * Names of the bag item types 5 to 11, index = type - 5, the same index as itemNum and
     * useItem().
     */
    public static final String[] itemName = {"jinHuaShi", "fuHuoYao", "fenSuiChui", "chongXi", "chongWuJi", "baoLieWan", "xingYunCao"};
    /**
     * Result of the background service check in isEnable(); getLiBaoSkin() picks the gift pack
     * skin from it.
     */
    private boolean enable;
    public static boolean[] teachEnd1 = new boolean[5];


    private Music[] music;
    AniInterface AniFace_Sign;

    //button
    ImageButton lb_xinshou, b_pause, menub_start, menub_about, menub_soundOpen, menub_soundClose, newgameb_yes, newgameb_no, modeb_close, modeb_contine, modeb_mode2,
            modeb_newgame, uib_pet, uib_bag, uib_job, uib_shop, puib_close, puib_contrl_one, puib_contrl_two, puib_menu, puib_soundopen, puib_soundclose,
            bagb_close, bagb_left, bagb_right, bagb_buy, fuhuob_yes, fuhuob_no, shopb_close, tsb_yes, tsb_close, cfoodb_left, cfoodb_right, cfoodb_buy, cfoodb_close, cfoodb_toEat,
            uib_itemxy, uib_itembl, uib_itemcz, uib_itemjh, mapb_qiandao;
    ImageButton shopb_foodBuy[];
    ImageButton shopb_recharge[];
    ImageButton shopb_itemBuy[];
    ImageButton shopb_label[];
    ImageButton petSkillb[];


    private static final String RECORD_NAME = "R_";
    private boolean hideCount;
    private boolean hideBlock;
    /**
     * Number of shop openings; openShop() offers the food pack on openings 0, 3, 6 and so on.
     */
    private int time = 0;
    /**
     * Games started, counted up to 2; the beginner pack button on the map appears only once it is
     * above 1.
     */
    private int xinshouTime = 0;
    private boolean soundEnabled = true;
    private boolean isDoubleContrl = false;
    /**
     * Sound setting held by pause() while sound is forced off, restored by resume().
     */
    private boolean lastSound = false;
    /**
     * Device size divided by 720×1280; the touch handlers divide screen coordinates by these to
     * get virtual coordinates.
     */
    private float widthScaling, heightScaling;//适应尺寸

    /**
     * Zero-based level of the running game; the UI shows level + 1.
     */
    private int level;
    private int maxMode1Level;
    /**
     * Best levels and best timed score; loadLastMode2Data() restarts the timed game from
     * maxMode2Level rounded down to a multiple of 4.
     */
    private int maxMode2Level;
    private int maxMode2Score;
    private SpriteBatch batch;
    private PolygonSpriteBatch p_batch;
    private Texture img_logo;
    private Matrix4 matrix4;

    /**
     * Shared loader; setState() queues numbered asset groups and the loading screens poll it until
     * loadingRes() can build from the loaded files.
     */
    public static MyAssetManager assetManager;
    private static BitmapFont font;
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeBitmapFontData fontData;
    public static TextureAtlas TA_NEWUI, TA_NEWBLOCK, TA_SHADOW, TA_TESHU, TA_HEADICON, TA_NEWOI, TA_NEWITEMS, TA_NEWSKILL, TA_NEWTASK;//图集
    TextureAtlas TA_NEWMENU;
    /**
     * Full-screen 70% black texture drawn under dialogs and the skill cast.
     */
    public static Texture mask;					//黑白屏蔽
    private TextureRegion[] img_block = new TextureRegion[6];
    /**
     * Blocks the red and purple skills work from: block_R is a copy of the red skill's target
     * block, block_P the block whose colour the purple skill spreads.
     */
    public static Block block_R, block_P;

    static Activity activity;
    /**
     * Trial pet type given in the tutorial; loading stage 3 takes that pet back while the tutorial
     * is unfinished.
     */
    public static int TPChoice;
    /**
     * Star balance, the paid currency: items of type 12 add to it, consumeStar() takes from it.
     */
    static int star = 0;

    /**
     * Pet skill cast step, run by renderPetSkill(): 0 cards slide in, 2 hold, 3 slide out, 4 the
     * red skill waits for a target, 5 waits for the pet's skill animation, 6 lets updatePetSkill()
     * finish.
     */
    int skillSt;//当前技能状态
    /**
     * True while a story game is saved and can be continued. It decides what the play-mode panel
     * offers and whether save() writes the board after maxMode1Level.
     */
    private boolean isLoaded;//是否加载完
    int loadingIndex;
    /* ---------- UI显示变量 ---------- */
    public static boolean  showFoodChioce =  false ;
    /**
     * Current screen; changed only through setState().
     */
    private int state;
    /**
     * Last game mode entered (STATE_GAME or UNLIMITEDMODE); saved, and picks the source code sent
     * with the beginner pack payment.
     */
    int gameState;

    public static boolean showPlayMode = false;
    public static boolean showPlayMode_info = false;
    public static boolean showBag = false;

    public static boolean showShop = false;

    static Item selectedFood;//点击选中当前喂食的食物
    /**
     * True from the moment the board has no moves left until initMap(); shows the remaining-bonus
     * box and keeps board taps out.
     */
    private boolean showAward;//显示奖励动画
    private boolean showTip;
    public static boolean showTaskInterface = false;

    /* ---------- 游戏动画变量 ---------- */
    private ArrayList<Animation> aniList;
    SimpleAnimation finger, finger2;//指1指2动画
    /**
     * Five-minute timer; when it runs out render() calls isEnable() again and restarts it.
     */
    private CountdownTimer netTimer;
    /**
     * 200 ms tick: toggles twinkle and, after a board is cleared, paces the removal of leftover
     * blocks one per tick.
     */
    private CountdownTimer antTimer;
    private CountdownTimer logoTimer;//logo的倒计时
    BasicTimer gameTimer;
    private boolean twinkle;     //计数特效标志
    /**
     * Rewards collected by end() and handed to awardAni.
     */
    private ArrayList<Item> endrewardlist;
    private int index_confirmBox;
    private FileHandle[] effectFile;

    static FileHandle effectFileTemp;

    public static final int CONFIRM_NEWGAME = 0;
    public static final int CONFIRM_EXIT = 1;
    int musicID;
    int soundID;

    /**
     * Reward popup shared by sign-in, packs and level ends; while it shows, touchDown() and
     * touchUp() ignore most input.
     */
    public static AwardAni awardAni;
    private int awardIndex;
    public static int vipExp;
    public static String uuid;
    /**
     * Pet data per type 0 to 4: form, level, experience, owned and fighting flags. allPet and
     * petPartner are indexed [type][form], so petShape values must stay 0 to 2.
     */
    public static int[] petShape = new int[5];
    public static int[] petLv = new int[5];
    public static int[] petExp = new int[5];
    public static boolean[] petHave = new boolean[5];
    public static boolean[] petFight = new boolean[5];

    /**
     * Daily tasks: the five task ids on offer, then flags indexed by task id for finished and
     * already claimed. The A_ arrays are the achievement counterparts.
     */
    public static int[] D_taskInfoId = new int[5];
    public static boolean[] D_taskFinished = new boolean[28];
    public static boolean[] D_taskHaveGet = new boolean[28];
    public static boolean[] A_taskFinished = new boolean[12];
    public static boolean[] A_taskHaveGet = new boolean[12];

    /**
     * Daily counters that updatetask() compares with task thresholds; setState(STATE_BIGMAP)
     * zeroes them on a new calendar day.
     */
    public static int D_task_petExp = 0;
    public static int D_task_level = 0;
    public static int D_task_praise = 0;
    public static int D_task_item4Num = 0;
    public static int D_task_item1Num = 0;
    public static int D_task_star = 0;
    public static int D_task_Score = 0;

    public static int A_task_star = 0;

    /**
     * Elapsed time of a timed game. Every overlay pauses it and closing one restarts it;
     * updateTimeMode() fails the game after 30 s.
     */
    static BasicTimer u_mode_time;

    /**
     * Counts of bag items of type 5 to 11, rebuilt from allbaglist each frame once past loading.
     */
    public static int[] itemNum = new int[7];
    public static boolean showPetInterface = false;
    public static boolean teachEnd0 = false;
    /**
     * Gift pack switches, indexed as libao.getList() is called: 0 pet, 2 beginner, 3 food, 4
     * value, 5 and 6 tutorial packs. The buttons and panels test them before offering a pack.
     */
    public static boolean[] libaoPermit = new boolean[7];
    PetInterface petInterface;
    TaskInterface taskInterface;
    TeachInterface teachInterface;
    ShopInterface shopInterface;
    LiBao libao;
    /**
     * Foods are items with type below 5; addObjToList() puts each new food stack both here and in
     * allbaglist, so removing one must touch both lists.
     */
    static ArrayList<Item> allfoodlist;
    public static int MAX_PETLEVEL = 6;

    /**
     * Owned pets' partner icons, rebuilt by updateHavePetIcon() on entering a game.
     */
    static ArrayList<PetPartner> havePetIcon;//拥有的宠物图标
    public static ArrayList<Item> allbaglist;
    public static int shopID = -1;
    /**
     * Bag item whose description is drawn; touchUp() moves the selection.
     */
    Item selectedObj;
    static PetPartner[][] petPartner;
    private Pets[][] allPet;
    private static BitmapFont[] bitmapfont;
    /**
     * Parallel to pScoreParticleEffectList and scoreParticleEffectList: entry i is the points
     * added when effect i arrives, and Animation ids 15 and 7/8 read them by the index they were
     * given. initMap() clears them together.
     */
    private ArrayList<Integer> PetPartnerScore;
    private ArrayList<Integer> blockScore;
    /**
     * Copy of the selected food shown in the food chooser's slot, with its count.
     */
    static Item showObjIon;//显示限时宝包,超值宝包，推送宝包的物品图标
    ArrayList<Item> qianDaoItem;
    BasicTimer qianDaoTimer;

    /**
     * Burst effects drawn during a game; each is disposed and removed once complete.
     */
    static ArrayList<ParticleEffect> particleList;
    SimpleAnimation ringPet;

    SimpleAnimation ring;
    /**
     * score is the total carried into the level; tmpScore the shown score; addScore points still
     * on their way into tmpScore, counted 10 per frame; lastScore is part of the story snapshot.
     */
    private int score;
    private int tmpScore;
    private int addScore;
    private int lastScore;
    /**
     * Horizontal offset of the bag and food grids, 0 for page one and -720 for page two.
     */
    static int bag_shop_aniX;

    /**
     * Source codes of where the push and value packs were opened, passed to pay() and logged with
     * the charge.
     */
    int tuiSongPot;
    int chaoZhiPot;
    static PetInfoCard selectCard;
    int lastLevel;
    int gameIndex;

    ArrayList<Item> gamefoodlist;

    Item endRewardFood1, endRewardFood2;
    int foodToX;
    int foodToY;
    /**
     * Experience the food chooser will give; computed while drawing and used by the feed button.
     */
    int getFoodExp;
    int petfood_aniExp;
    private AndroidLauncher androidLauncher;
    /**
     * The board, indexed [row][col], null for an empty cell. lastMap is the story snapshot that
     * save() writes.
     */
    private Block[][] map;
    private Block[][] lastMap;
    /**
     * Top of the board in virtual pixels, set in stage 5 before any Block is built from it.
     */
    private int offsetY;
    /**
     * Block targeted by the hammer while itemIndex is 1.
     */
    private int itemRow;
    private int itemCol;
    /**
     * Hammer swing counter: decremented each frame and used as the rotation; at -45 a burst plays
     * and it restarts at 0.
     */
    private int smashAniIndex;
    /**
     * X centres of the two skill cast cards, moving between ±1200 and 360.
     */
    int movex0;
    int movex1;
    /**
     * Fighting pet position, updated in petRender(); skill and partner effects start from here.
     */
    public int petX;
    public int petY;
    int lastPetX;
    int lastPetY;

    /**
     * Blocks picked by the green, purple, red and yellow skills; the yellow and purple lists run
     * parallel to skillParticleEffectList.
     */
    ArrayList<Block> g_killBlockList;
    ArrayList<Block> p_killBlockList;
    ArrayList<Block> r_killBlockList;
    ArrayList<Block> y_killBlockList;

    LiZiParticleEffect blue_liziEffect;

    ArrayList<LiZiParticleEffect> pScoreParticleEffectList;

    ArrayList<LiZiParticleEffect> skillParticleEffectList;
    ArrayList<LiZiParticleEffect> scoreParticleEffectList;
    private int lastTmpScore;
    /**
     * Shown skill bar value, eased toward skillExp by up to 2 per frame.
     */
    int aniSkillExp;
    BasicTimer skillTime;
    /**
     * Skill stones flying to the skill button; each one that stops adds 10 to skillExp.
     */
    private ArrayList<Skill> skillList;
    int lastSkillExp;
    int lastSkillExpIndex;
    /**
     * Score the blue skill rolled, added when Animation id 14 ends.
     */
    int blueSkillScore;
    private int lastAddScore;
    /**
     * Number of the selected food one feeding uses, computed while drawing the food chooser.
     */
    int needNum;

    /**
     * Fee id of the pending payment and the carrier code read in create(); success() uses both.
     */
    private int feeId;
    private int providerCode;
    /**
     * Set by pay() and cleared only by success(); while set, pay() does nothing.
     */
    public boolean isPaying = false;
    /**
     * Timed-game boosts, reset at each timed game start: ITEM_BOMB multiplies scores by 1.4,
     * ITEM_LUCKY adds 30 to the skill stone chance.
     */
    private boolean ITEM_BOMB = false;
    private boolean ITEM_LUCKY = false;
    private int bombConsume;
    private int luckyConsume;
    private int starConsume;
    private int interchangeConsume;


    Time sysTime;

    MainMenu mainmenu;
    private TDGAAccount tdAccount;
	public static int selectPetType=0;//选择的哪个类型的宠物，0~4
	
	private final int U_MODE_MAXTIME=30;
	/**
	 * Overlay flags; each panel's close phase clears its flag in end(AniInterface), so a panel
	 * stays drawn until its close animation ends.
	 */
	private boolean showQianDao=false;
	private boolean showShiBai=false;
	private boolean showShiBai_info=false;
	private boolean showXinShou=false;
	private boolean showChongWu=false;
	private boolean showJinHuaShi=false;
	private boolean showShiWu=false;
	private boolean showChaoZhi=false;
	private boolean showTuiSong=false;
	private boolean showSign=false;
	private boolean showFail=false;
	private int itemIndex=0;
	/**
	 * Sound effects, indexed by the SOUND_ constants.
	 */
	private Sound[] sounds=new Sound[17];
	/**
	 * Calendar day stamp year×10000 + month×100 + day, compared in setState(STATE_BIGMAP) to start
	 * a new day.
	 */
	int lastDay=0;
	/**
	 * Per sign-in day: true while that day's reward is unclaimed.
	 */
	boolean[] qianDaoPermit=new boolean[7];
	/**
	 * Purple skill by pet level: how many blocks of a second colour take block_P's colour.
	 */
	public final int[] PURPLRSKILL={5,7,10,14,19,100};
	boolean permit20=true;
	int jiaoxueIndex=0;
	String[][] jiaoxue={
			{"欢迎来到宠物星星世界"},
			{"请点击历险屋开始奇幻冒险吧"},
			{"闯关模式：没有时间限制，","只要达到目标分数即可过关"},
			{"宠物可以释放逆天技能帮您更加轻松过关，","选择自己喜爱的一个吧"},
			{"恭喜获得试用宠物 喷火龙或者鬼斯"},
			{"消除星星可以获得食物，","增加宠物经验值。"},
			{"消除星星有几率获得宠物技能，","快点击释放吧。"},
			{"释放一次不过瘾？只需要少量","钻石就可以直接释放技能。"},
			{"试用宠物没有精力了，奖励获得","一个新宠物，好好培养吧~"}
			};
	boolean qianDaoLingQu=false;
	/**
	 * Skill charge: +10 per stone that arrives, so ten stones fill it to 100 and the next cast is
	 * free. skillExpIndex counts stones spawned, capped at 10.
	 */
	int skillExp=0;
	private final int maxSkillExp=100;
	int skillExpIndex=0;
	boolean havePetCanLv=false;
	boolean haveTaskCanLq=false;
	/**
	 * Blocks taken by the current yellow cast, for the one score given when its last effect lands.
	 */
	int yellowBlockNum=0;
	
	/**
	 * Pet experience lost on giving up, by pet form: 50, 500 or 2000, floored at 0.
	 */
	private int[] fail={50,500,2000};
	boolean[] showTeachPetSkill=new boolean[5];
	/**
	 * Asset housekeeping on the map: group 2 is unloaded the first time, group 5 once after each
	 * return from a game.
	 */
	boolean canUnloading2=false;
	boolean unloading1=false;
	boolean unloading2=false;
	boolean isFail=false;
	private int blockScore_index=0;
	private int PetPartnerScore_index=0;
	/**
	 * True from initMap() until the level banner (Animation 6) ends; board input waits meanwhile.
	 */
	boolean mapLoading=false;
	/**
	 * Stars given for recharge fee ids 1 to 5 (index feeId - 1), one table per carrier code;
	 * success() reads them.
	 */
	private int[] CHONGZHI_CMCC={20,62,108,220,350};
	private int[] CHONGZHI_CTCC={20,62,108,170,250};
	private int[] CHONGZHI_CUCC=CHONGZHI_CMCC;
	
	/**
	 * Stores the activity statically for file, payment and analytics calls; nothing is built until
	 * create().
	 */
	public GdxFrame(Activity a) {
		this.activity = a;
		me = this;
	
	}
    
	/**
	 * Builds only what the logo screen needs; everything else comes from loadingRes() stages as
	 * asset groups finish.
	 */
	@Override
	public void create() {
		enable = false;
		/**获取运营商**/
		providerCode=UnitedPay.getProviderCode(activity);
		/**数据统计初始化*/
		tdAccount = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(activity));
	    tdAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	    tdAccount.setGameServer("2.00");
	    /**定义画布*/
	    
	    matrix4=new Matrix4();
		
		batch = new SpriteBatch();
		p_batch = new PolygonSpriteBatch();
		assetManager = new MyAssetManager();

		// 740×1300 so it covers the whole 720×1280 virtual screen; 0.7 alpha black.
		Pixmap pix = new Pixmap(740, 1300, Pixmap.Format.RGBA8888);
		pix.setColor(new Color(0, 0, 0,0.7f));
		pix.fillRectangle(0,0, 740, 1300);
		mask = new Texture(pix);// 弹框遮罩
		pix.dispose();
		/*logo计时*/
		logoTimer=new CountdownTimer(2000L);
		sysTime=new Time();
		setState(STATE_LOGO);//切换到第一个场景
	}
	
	/**
	 * Pet used in games: the selected type in its current form.
	 */
	public Pets getPet(){
		return allPet[selectPetType][petShape[selectPetType]];
	}

	/**
	 * Builds resources in numbered stages, 1 to 5. Any other value does nothing. Each stage reads
	 * atlases from assetManager, so those assets must already be loaded. Stage 5 uses
	 * TA_NEWOI, TA_NEWUI and TA_NEWITEMS, which are assigned in stage 3, so stage 3 has to run
	 * first.
	 */
	void loadingRes(int state) {
		switch (state) {
		// Loading animation only; LOADING0, LOADING1 and LOADING2 all draw it.
		case 1:
			AniFace_Loading = new AniInterface("loading", 360, 640, this, false);
			AniFace_Loading.setAniSt("loading", "loading");
			break;
		case 2:
			TA_NEWMENU = assetManager.get("newmenu.atlas");
			// music[0] is the game track and music[1] the menu track, matching MUSIC_GAME and
			// MUSIC_OPEN.
			music = new Music[2];
			for (int i = 0; i < music.length; i++) {
				music[i] = assetManager.get("music/m_" + i + ".mp3");
			}
			menub_start = new ImageButton(TA_NEWMENU, new String[] { "icon_ks" });
			menub_start.setPostion(360, 580);

			menub_soundOpen = new ImageButton(TA_NEWMENU,
					new String[] { "icon_sy_a" });
			menub_soundOpen.setPostion(660, 1100);

			menub_soundClose = new ImageButton(TA_NEWMENU,
					new String[] { "icon_sy_b" });
			menub_soundClose.setPostion(660, 1100);

			mainmenu = new MainMenu();
			break;
		case 3:
			// Static atlases also read by other classes; assigning them here is why stage 3 must
			// precede stage 5.
			TA_NEWITEMS = assetManager.get("newitems.atlas");
			TA_NEWUI = assetManager.get("newui.atlas");
			TA_SHADOW = assetManager.get("shadow.atlas");
			TA_NEWOI = assetManager.get("newoi.atlas");
			TA_HEADICON = assetManager.get("headicon.atlas");
			TA_TESHU = assetManager.get("teshu.atlas");
			TA_NEWTASK = assetManager.get("newtask.atlas");
			// Five pet types with three forms each, matching petShape values 0 to 2.
			allPet = new Pets[5][3];
			for (int i = 0; i < allPet[0].length; i++) {
				allPet[0][i] = new Pets(0, i);
			}
			for (int i = 0; i < allPet[1].length; i++) {
				allPet[1][i] = new Pets(1, i);
			}
			for (int i = 0; i < allPet[2].length; i++) {
				allPet[2][i] = new Pets(2, i);
			}
			for (int i = 0; i < allPet[3].length; i++) {
				allPet[3][i] = new Pets(3, i);
			}
			for (int i = 0; i < allPet[4].length; i++) {
				allPet[4][i] = new Pets(4, i);
			}
			// Fresh timers; u_mode_time and skillTime are reset again at each game and cast.
			qianDaoTimer = new BasicTimer();
			gameTimer = new BasicTimer();
			u_mode_time = new BasicTimer();
			skillTime = new BasicTimer();

			skillList = new ArrayList<Skill>();
			gamefoodlist = new ArrayList<Item>();// 食品列表
			allbaglist = new ArrayList<Item>();// 包裹物品
			allfoodlist  = new ArrayList<Item>();
			endrewardlist  = new ArrayList<Item>();
			skillParticleEffectList = new ArrayList<LiZiParticleEffect>();
			scoreParticleEffectList = new ArrayList<LiZiParticleEffect>();
			pScoreParticleEffectList= new ArrayList<LiZiParticleEffect>();
			y_killBlockList = new ArrayList<Block>();
			r_killBlockList = new ArrayList<Block>();
			p_killBlockList = new ArrayList<Block>();
			g_killBlockList = new ArrayList<Block>();
			aniList = new ArrayList<Animation>();
			particleList = new ArrayList<ParticleEffect>();

			// 200 ms tick for the blinking flag and the leftover removal after a clear.
			antTimer = new CountdownTimer(200);

			// Interfaces built from here on read the atlases assigned above.
			petInterface = new PetInterface(this);
			
			lb_xinshou = new ImageButton(TA_NEWOI, new String[] { "99001" });
			lb_xinshou.setPostion(100, 980);
			
			mapb_qiandao = new ImageButton(TA_NEWOI, new String[] { "99002" });
			mapb_qiandao.setPostion(100, 1140);

			// 升级食物界面
			cfoodb_close = new ImageButton(TA_NEWOI,
					new String[] { "icon_close" });
			cfoodb_close.setPostion(670, 390);

			cfoodb_toEat = new ImageButton(TA_NEWOI, new String[] { "icon_di_green2",
					"icon_word_wy"});
			cfoodb_toEat.setPostion(200, 850);

			cfoodb_buy = new ImageButton(TA_NEWOI, new String[] { "icon_orang",
					"icon_word_bcsw" });
			cfoodb_buy.setPostion(525, 850);

			cfoodb_left = new ImageButton(TA_NEWOI, new
										  String[]{ "icon_jt" });
			cfoodb_left.setPostion(80, 670);

			cfoodb_right = new ImageButton(TA_NEWOI, new
							 String[]{ "icon_jt" });
			cfoodb_right.setPostion(640, 670);

			// 包裹界面
			bagb_close = new ImageButton(TA_NEWOI, new String[] { "icon_close" });
			bagb_close.setPostion(670, 220);

			bagb_buy = new ImageButton(TA_NEWOI, new String[] { "icon_di_green",
					"icon_word_bc" });
			bagb_buy.setPostion(535, 950);
			bagb_left = new ImageButton(TA_NEWOI, new
								  String[]{ "icon_jt" });
			bagb_left.setPostion(80, 573);

			bagb_right = new ImageButton(TA_NEWOI, new
							 String[]{ "icon_jt" });
			bagb_right.setPostion(640, 573);

			AniFace_ShengJi = new AniInterface("shengji", 180, 880, this, true);
			AniFace_JinHuaShi = new AniInterface("jinhuashi", 0, 0, this, true);
			AniFace_ChongWu = new AniInterface("chongwu", 0, 0, this, true);
			AniFace_ShiWu = new AniInterface("shiwu", 0, 0, this, true);
			AniFace_Mode = new AniInterface("mode", 0, 0, this, true);
			AniFace_TuiSong = new AniInterface("tuisong", 0, 0, this, true);
			AniFace_ConfirmBox = new AniInterface("confirm", 0, 0, this, true);
			libao = new LiBao();
			libao.create();
			// Defaults for a first run; load() below overwrites them when a save exists.
			for (int i = 0; i < libaoPermit.length; i++) {
				libaoPermit[i] = true;
			}
			for (int i = 0; i < qianDaoPermit.length; i++) {
				qianDaoPermit[i] = true;
			}
			String[] fireImgName = new String[7];
			for (int i = 0; i < fireImgName.length; i++) {
				fireImgName[i] = "fire" + (i + 1);
			}
			String[] finger2ImgName = new String[] { "shou1", "shou2" };
			// Hand and ring hints at the skill button, shown when skillExp reaches 100 and hidden
			// when the charge is used.
			finger2 = new SimpleAnimation(TA_TESHU, finger2ImgName, 640, 435, 20);
			finger2.setInfo(0.6f, 1.0f);
			finger2.filp(true, false);
			ring = new SimpleAnimation(
					TA_TESHU, "texiao", 672,
					402);
			ring.addAni(1, 5);
			ring.setInfo(0.3f, 1f);
			ring.setLine(1f, 0.3f);

			finger = new SimpleAnimation(TA_TESHU, "shou1", 672, 402);
			finger.addAni(0, 50);
			finger.setInfo(1f, 1f);

			// Ring on the pet button, shown while a pet can level up.
			ringPet = new SimpleAnimation(
					TA_TESHU, "icon_g01", 460,
					1260);
			ringPet.addAni(2, 15);
			ringPet.setInfo(1f, 0.1f);
			ringPet.setLine(1f, 1f);

			awardAni = new AwardAni(this);
			qianDaoItem = new ArrayList<Item>();
			shopInterface = new ShopInterface(this);
			havePetIcon = new ArrayList<PetPartner>();
			petPartner = new PetPartner[5][3];
			for (int i = 0; i < petPartner.length; i++) {
				for (int j = 0; j < petPartner[i].length; j++) {
					petPartner[i][j] = new PetPartner(i, j);
				}
			}
			blockScore = new ArrayList<Integer>();
			PetPartnerScore = new ArrayList<Integer>();
			taskInterface = new TaskInterface(this);
			teachInterface = new TeachInterface(this);
			// Default before load().
			for (int i = 0; i < teachEnd1.length; i++) {
				teachEnd1[i] = false;
			}
			// Board and snapshot; load() may fill map with a saved story board.
			map = new Block[10][10];
			lastMap = new Block[10][10];
			// Fills the fields above from the save file; a missing or unreadable file leaves the
			// defaults.
			load();
			// Tutorial unfinished: the trial pet is taken back to level 0 and not owned, the
			// selection returns to type 0, and one item of type 1 form 0 goes into the bag.
			if (!teachEnd0) {
				petHave[TPChoice] = false;
				petFight[TPChoice] = false;
				petShape[TPChoice] = 0;
				petLv[TPChoice] = 0;
				petExp[TPChoice] = 0;
				selectPetType=0;
				Item item = new Item(1, 0);
				item.num = 1;
				item.isShowBg = true;
				this.addObjToList(item);
			}
			// The pets were built before load(): their exp and maxExp are read from the loaded data.
			Pets.syncAll();
			// 初始化网络计时器
			netTimer = new CountdownTimer(1000 * 60 * 5);
			netTimer.reset();
			netTimer.start();
			// First payment service check; render() repeats it whenever netTimer runs out.
			isEnable();
			break;
		case 4:
			AniFace_QianDao = new AniInterface("qiandao", 0, 0, this, true);
			AniFace_BigMap = new AniInterface("bigmap", 0, 0, this, true);
			AniFace_BigMap.setAniSt("bg", "bg");
			AniFace_XinShou = new AniInterface("xinshou", 0, 0, this, true);
			break;
		case 5:
			// Game screen resources; LOADING2 unloads group 4 and runs this stage each time it
			// finishes.
			TA_NEWBLOCK = assetManager.get("block.atlas");
			TA_NEWSKILL = assetManager.get("newskill.atlas");
			AniFace_ChaoZhi = new AniInterface("gift", 0, 0, this, true);
			AniFace_Stop = new AniInterface("stop", 0, 0, this, true);
			AniFace_Fail = new AniInterface("fail", 0, 0, this, true);
			AniFace_Sign = new AniInterface("sign", 0, 0, this, true);
			AniFace_ShiBai = new AniInterface("shibai", 0, 0, this, true);
			AniFace_Background = new AniInterface("bj", 0, 0, this, true);
			AniFace_Background.setAniSt("jingzhi", "jingzhi");
			// 游戏音效资源
			for (int i = 0; i < sounds.length; i++) {
				sounds[i] = assetManager.get(
						"sounds/" + i + ".mp3");
			}
			blue_liziEffect = new LiZiParticleEffect(360, 600, 1);
			// 定义游戏起始绘制y坐标
			offsetY = 467;
			// 方块资源
			for (int i = 0; i < img_block.length; i++) {
				// img_block[0..4] are the five block colours; index 5 is drawn under the hammer
				// target.
				img_block[i] = getTextureRegion(TA_NEWBLOCK, "block" + i);
			}

			b_pause = new ImageButton(TA_NEWOI, new String[] { "icon_stop" });
			b_pause.setPostion(36, 36);

			// 底栏按钮

			uib_job = new ImageButton(TA_NEWUI, new String[] { "icon_job" });
			uib_job.setPostion(365, 1255);

			uib_pet = new ImageButton(TA_NEWUI, new String[] { "icon_cw" });
			uib_pet.setPostion(465, 1250);

			uib_bag = new ImageButton(TA_NEWUI, new String[] { "icon_bb" });
			uib_bag.setPostion(565, 1250);

			uib_shop = new ImageButton(TA_NEWUI, new String[] { "icon_zcd" });
			uib_shop.setPostion(665, 1250);

			// The story buttons (item2, item3) and the timed buttons (item5, item6) share
			// positions; drawGameUi() and the touch handlers show one pair by state.
			uib_itemcz = new ImageButton(TA_NEWOI,"icon_di_dj", TA_NEWITEMS,
					new String[] { "item2" });
			uib_itemcz.setPostion(555, 140);

			uib_itemjh = new ImageButton(TA_NEWOI,"icon_di_dj", TA_NEWITEMS,
					new String[] { "item3" });
			uib_itemjh.setPostion(655, 140);

			uib_itembl = new ImageButton(TA_NEWOI, "icon_di_dj",TA_NEWITEMS,
					new String[] { "item5" });
			uib_itembl.setPostion(555, 140);

			uib_itemxy = new ImageButton(TA_NEWOI,"icon_di_dj", TA_NEWITEMS,
					new String[] { "item6" });
			uib_itemxy.setPostion(655, 140);

			// One skill button per pet type, all at the same place; only the selected type's is
			// drawn and touched.
			petSkillb = new ImageButton[5];
			for (int i = 0; i < petSkillb.length; i++) {
				petSkillb[i] = new ImageButton(TA_NEWITEMS, new String[] { "skillicon" + i });
				petSkillb[i].setPostion(672, 402);
			}
			break;
		}
	}
	/**
	 * Adds 100 of each food (types 0 to 4, forms 0 to 2) and of each item type 5 to 9 to the bag.
	 */
	public void test() {
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 3; j++) {
				Item item = new Item(i, j);
				item.num = 100;
				item.isShowBg = true;
				this.addObjToList(item);
			}
		}
		for (int i = 5; i < 10; i++) {
			Item item = new Item(i);
			item.num = 100;
			item.isShowBg = true;
			this.addObjToList(item);
		}
	}

	@Override
	public void resize(int width, int height) {
		// Example: a 1080×1920 screen gives 1.5 on both axes, so a touch at (540, 960) maps to
		// (360, 640) in the touch handlers.
		widthScaling = (float) width / 720.0F;
		heightScaling = (float) height / 1280.0F;
		matrix4.setToScaling(widthScaling, heightScaling, 1);
		// Fonts are rebuilt on every resize.
		initFont();
	}

	/**
	 * Records which game to start once LOADING2 finishes: STATE_GAME, STATE_GAME_CONTINUE or
	 * UNLIMITEDMODE.
	 */
	public void openGame(int index) {
		gameIndex=index;
		setState(STATE_LOADING2);
	}

    /**
     * Per frame: clear, run the current state, then for states past loading the shared overlays.
     * Only one of batch and p_batch is open at a time, so every PolygonSpriteBatch draw ends batch
     * and begins it again.
     */
    @Override
    public void render() {
        // 清除屏幕，整个屏幕为白色
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.setTransformMatrix(matrix4);

        switch (state) {
        case STATE_LOGO:// 闪屏
            assetManager.update();
            // The logo is drawn as soon as its asset exists.
            if (assetManager.isLoaded("logo0.png")) {
                img_logo = assetManager.get("logo0.png", Texture.class);
                drawTexture(batch, img_logo,
                        (720 - img_logo.getWidth()) / 2,
                        (1280 - img_logo.getHeight()) / 2);
            }

            // Leaves the logo only when the 2 s timer has run out and every queued asset is
            // loaded.
            if (logoTimer.getSurplusMillis() == 0) {
                if (assetManager.update()) {
                    loadingRes(1);
                    setState(STATE_LOADING0);
                }
            }
            break;
        case STATE_LOADING0:// 加载中
            assetManager.update();
            drawTexture(batch, mask, 0, 0);
            AniFace_Loading.render(p_batch, matrix4, batch);

            // Group 0 (the logo) is unloaded once the menu assets are in.
            if (assetManager.update()) {
                assetManager.unLoading(0);
                loadingRes(2);
                setState(STATE_MAIN_MENU);
            }
            break;
        case STATE_MAIN_MENU:// 开始菜单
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
        case STATE_LOADING1://进入地图前：资源加载
            assetManager.update();
            drawTexture(batch, mask, 0, 0);
            AniFace_Loading.render(p_batch, matrix4, batch);
            // The map's loaded resources come from stage 3, which also runs load().
            if (assetManager.update()) {
                loadingRes(3);
                setState(STATE_BIGMAP);
            }
            break;
        }

        // Shared work for the map and the games: the service recheck, the badge flags, the item
        // counts, then the state's drawing and the overlays drawn above it.
        if (state > STATE_LOADING1) {

            if (netTimer.getSurplusMillis() == 0) {
                System.out.println(netTimer.getSurplusMillis());
                isEnable();
                netTimer.reset();
                netTimer.start();
                System.out.println(netTimer.getSurplusMillis());
            }
            havePetCanLv();
            haveTaskCanLq();
            if (allbaglist != null) {
                // Bag type 5 + n goes into itemNum[n]; a type missing from the bag reads 0.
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
            case STATE_BIGMAP:// 地图界面

                // Group 5 is dropped only after a game was entered and left, and only once per
                // return.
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
                // day - 1 picks the sign-in slot, so day must stay 1 to 7.
                if (qianDaoPermit[day - 1]) {// 签到活动
                    mapb_qiandao.drawImageButton(batch);
                }

                // Badge dots from havePetCanLv() and haveTaskCanLq(), both run earlier this frame.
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

            case STATE_LOADING2:// 开启游戏资源未加载完成
                assetManager.update();
                drawTexture(batch, mask, 0, 0);
                AniFace_Loading.render(p_batch, matrix4, batch);

                // LOADING2 ends by unloading group 4, building stage 5 and entering the game
                // chosen by openGame().
                if (assetManager.update()) {
                    assetManager.unLoading(4);
                    loadingRes(5);
                    switch (gameIndex) {
                    case STATE_GAME:// 闯关模式
                        setState(STATE_GAME);
                        break;
                    case STATE_GAME_CONTINUE:
                        setState(STATE_GAME_CONTINUE);
                        break;
                    case UNLIMITEDMODE:// 限时模式
                        setState(UNLIMITEDMODE);
                        break;
                    }
                }
                break;

            case STATE_GAME:// 闯关模式
            case UNLIMITEDMODE:// 限时模式
                if (unloading2)// 如果进入过游戏界面再退出此处才执行卸载2资源，
                    unloading2 = false;
                if (!canUnloading2) {// 进入过游戏界面以后为true
                    canUnloading2 = true;
                }
                updateTimeMode();// 检查限时模式的时间

                boolean timeout = false;
                // timeout marks the frame on which the 200 ms (or 50 ms) tick ran out; it paces
                // the leftover removal below.
                if (antTimer.getSurplusMillis() == 0) {
                    antTimer.reset();
                    antTimer.start();
                    timeout = true;
                    twinkle = !twinkle;
                }

                // Counts at most 10 points per frame from addScore into tmpScore, so 180 points
                // take 18 frames. On the frame that would cross the goal the timed clock pauses
                // and blocked stops input; in story mode blocked is lifted right after win(), in
                // timed mode only when the next level's banner ends.
                if (addScore > 0) {
                    int tmp = tmpScore;
                    if (!blocked && tmpScore < getCondition()
                            && tmpScore + addScore >= getCondition()) {
                        blocked = true;
                        u_mode_time.pause();
                    }
                    tmpScore += Math.min(10, addScore);
                    addScore -= Math.min(10, addScore);
                    if (state == UNLIMITEDMODE) {
                        maxMode2Score = tmpScore > maxMode2Score ? tmpScore
                                : maxMode2Score;
                    }
                    // Compares before and after this frame's step, so win() fires only on the
                    // frame the goal is passed.
                    if (tmp < getCondition() && tmpScore >= getCondition()) {
                        win();
                        if (state == STATE_GAME) {
                            blocked = false;
                        }
                    }
                    // The move was saved before its points arrived: save the level game again once they are in.
                    if (addScore == 0 && state == STATE_GAME && !showAward) save();
                }

                drawTexture(batch, getTextureJpg("kuang_xx"), 0, 444);

                // account is set when the countdown after a clear ends (end(Animation) id 10).
                // Each tick removes the first block in row order and counts it in awardIndex; when
                // none are left the bonus award[awardIndex] is scored, so awardIndex ends equal to
                // the blocks that were left. Example: 3 left gives 1820 and marks daily task 13.
                if (account && timeout) {
                    boolean breaked = false;
                    for (int i = 0; i < 10 && !breaked; i++) {
                        for (int j = 0; j < 10 && !breaked; j++) {
                            if (map[i][j] != null) {
                                awardIndex++;
                                killBlock(map[i][j]);
                                breaked = true;
                                // From the tenth block the bonus is already 0, so the removal
                                // speeds up to 50 ms per block.
                                if (awardIndex >= award.length)
                                    antTimer.setMillis(50);
                            }
                        }
                    }
                    if (!breaked) {
                        antTimer.setMillis(200);
                        if (awardIndex < 4) {
                            D_taskFinished[13] = true;
                        } else if (awardIndex < 6) {
                            D_taskFinished[12] = true;
                        }

                        // isOtherScore is true, so no food or skill stone appears. A bonus of 0
                        // calls end() at once; any other bonus plays Animation 8, whose end
                        // flushes addScore and leads to end() through the pulse animation 11.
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

                // Hammer mode: swing the hammer over the target block until the player taps it
                // again in touchDown().
                if (itemIndex == 1 && map[itemRow][itemCol] != null) {
                    smashAniIndex--;

                    if (smashAniIndex <= -45) {
                        smashAniIndex = 0;
                        ParticleEffect particleEffect = new ParticleEffect(
                                assetManager.get("smash.p", ParticleEffect.class));
                        // Particle positions use libGDX's bottom-left origin, so y is flipped
                        // against 1280; +36 moves to the block centre.
                        particleEffect.setPosition(
                                map[itemRow][itemCol].getX() + 36,
                                1280- (map[itemRow][itemCol].getY() + 36));
                        particleEffect.start();
                        particleList.add(particleEffect);
                    }
                    // Targets on the right half get a mirrored hammer drawn from the block's left
                    // edge, so it swings inward.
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

                // i-- after a removal keeps the next effect from being skipped.
                for (int i = 0; i < particleList.size(); i++) {
                    particleList.get(i)
                            .draw(batch, Gdx.graphics.getDeltaTime());
                    if (particleList.get(i).isComplete()) {
                        particleList.get(i).dispose();
                        particleList.remove(i);
                        i--;
                    }
                }
                // Box showing the bonus the current number of leftover blocks would earn.
                if (showAward) {
                    int i = awardIndex < award.length ? award[awardIndex] : 0;
                    drawTextureRegionCenter(batch,
                            getTextureRegion(TA_NEWUI, "kuang06"), 360, 640, 1.0f);
                    drawPngStringCenter(batch, "剩余奖励:" + i, 1.0f, 0xffffffff,
                            360, 625, 1);
                }
                // 只有动画未结束时才前进到下一个
                int k = 0;
                // k only moves past animations still running; a finished animation is expected to
                // have left aniList (end(Animation) removes it), so the same k then holds the next
                // one.
                while (k < aniList.size()) {
                    if (!aniList.get(k).render(batch)) {
                        k++;
                    }
                }
                if (showPopMenu) {
                    renderPopMenu();
                }

                // renderPetSkill() draws the cast and advances skillSt; updatePetSkill() finishes
                // the cast in step 6.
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

            // Overlays are drawn after the scene in a fixed order, later ones on top: pet, bag,
            // task, shop, gift panels, skill stones, tutorial, award popup, teaching, and the
            // confirm box last.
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
                // Items bought in the shop wait in shoplist; they are moved into the bag here and
                // the game is saved.
                if (shopInterface.shoplist != null) {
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
     * Draws the current step of the pet level-up tutorial over the mask. touchUp() advances it: 0
     * open the pet screen or close the food chooser, 1 claim the evolution pack, 3 press level-up,
     * 4 claim the reward pack.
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

    /**
     * Fills the failure panel once its open phase ended (end(AniInterface) sets showShiBai_info):
     * best and reached level in story mode, best and reached score in the timed game.
     */
    public void drawShiBaiInfo() {
        if (showShiBai_info)
            switch (state) {
            case STATE_GAME:
                drawPngStringCenter(batch, (maxMode1Level + 1) + "", 1,
                        0xfdca00ff, 360, 400, 1);
                drawPngStringCenter(batch, (level + 1) + "", 1, 0xffffffff,
                        360, 525, 2);
                break;
            case UNLIMITEDMODE:
                drawPngStringCenter(batch, maxMode2Score + "", 1, 0xfdca00ff,
                        360, 400, 1);
                drawPngStringCenter(batch, tmpScore + "", 1, 0xffffffff, 360,
                        525, 2);
                break;
            }
    }

    // 下一关
    public void toNextRank() {
        // The score so far carries into the next level, since initMap() sets tmpScore back to
        // score. Mission names use the 1-based level padded by reNameLevel(): finishing zero-based
        // level 4 reports "CG005" done and "CG006" begun.
        score = tmpScore;
        level++;
        if (state == STATE_GAME) {
            D_task_level++;
            // maxMode1Level tracks the highest level reached and decides in end() whether rewards
            // are given.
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
        // Draws the flying skill stones; each one that stops adds 10 to skillExp and is removed.
        // The stone that brings skillExp to exactly 100 shows the skill description bubble
        // (Animation 16, 9 s) and the ring and finger hints.
        for (int i = 0; i < skillList.size(); i++) {
            Skill skill = skillList.get(i);
            skill.renderItems(batch);
            if (skill.isStop()) {// 当前技能结束时就加经验值
                skillExp += 10;
                System.out.println("777777777skillExp====" + skillExp);
                if (skillExp == 100) {
                    Animation ani = new Animation(16, 0, 0, 1f, 1f, false,
                            this);
                    ani.addTask(AnimationTask.delay(9000, 1.0f, 50, false, 0));
                    aniList.add(ani);
                    ring.toShow();
                    finger2.toShow();
                    if (soundID != SOUND_SKILLEXP) {
                        playSound(SOUND_SKILLEXP);
                    }
                }
                skillList.remove(i);
                i--;
                // Saved per stone so the charge survives a restart.
                save();
            }
        }
    }

    /**
     * Timed-game failure check: over 30 whole seconds (31 000 ms gives 31) below the goal pauses
     * the clock and, once per level, opens the continue panel. It also drops pending points and
     * disposes and clears every effect with its parallel score list, so no late points arrive.
     */
    public void updateTimeMode() {
        if (state == UNLIMITEDMODE && !u_mode_time.paused()) {// 限时模式才检查时间
            if (u_mode_time.getMillis() / 1000 > 30 && tmpScore < getCondition()) {// 超时且未达到目标分数就暂停
                u_mode_time.pause();
                if (!isFail) {
                    showFail();
                    addScore = 0;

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

    /**
     * Draws the game screen in layers: background, partner icons, pet, bars, buttons and counts,
     * then game food, score and skill particles, and the hint animations. Arriving particles also
     * feed addScore and run the skill effects, so this drawing code is part of the game logic.
     */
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
        // Fighting pet in its current form; drawn unless the pet screen covers it.
        Pets sel_pet = allPet[selectPetType][petShape[selectPetType]];

        if(!showPetInterface&&petFight[selectPetType])
            petRender();

        // When the selected pet's bar is full (exp equals maxExp) the sign animation starts once;
        // showSign is cleared at each game start.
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
        // Skill bar width is aniSkillExp×10×501/1000 pixels: 100 gives 501 and 50 gives 250.
        drawTexture(batch, getTexturePng("jdt03"), 109, 422, 0, 0, (int) ((aniSkillExp * 10) * 501f / 1000), 24);

        // 无尽模式的计时条（最多30秒）
        if (state == UNLIMITEDMODE) {
            drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang_jdt04"), -1, 42);

            // Time bar shrinks from 338 px: after 15 s it is 338 - 169 = 169, and from 30 s on it
            // is 0.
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

        if (state == STATE_GAME) {
            uib_itemjh.drawImageButton(batch);
            uib_itemcz.drawImageButton(batch);
            // Story item buttons show the owned count, or the 10-star price when none are owned:
            // itemNum[2] for useSmash(), itemNum[3] for useInterchange().
            int num;
            num = itemNum[2];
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

            // Timed-game buttons: each vanishes once its boost is active for this game; price 50
            // stars.
            int num;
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

        // With the pet fighting and the charge not full, the skill button shows owned skill items
        // or the star price from skillStar().
        if(petFight[selectPetType]) {
            petSkillb[sel_pet.type].drawImageButton(batch,0.7f);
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

        drawPngStringCenter(batch, "" + (level + 1), 1f, -1, 148, 12, 1);

        intX = ((level > 0) ? (level - 1) : level);

        // Level progress bar: the share of the way from the previous goal to this one, capped at
        // full. Example: story level 1 with goals 1000 and 2500 and tmpScore 1750 gives 750/1500
        // of 304 px = 152.
        intY = tmpScore - getCondition(level-1,state);
        intX = getCondition() - getCondition(level-1,state);
        if(intY>intX)
            intY = intX;
        drawTexture(batch, getTexturePng("jdt05"), 218, 13, 0, 0, (int) (intY * 304f / intX), 50);

        drawPngStringCenter(batch, tmpScore + "/" + getCondition(), 0.8f, -1, 360, 12, 0);
        //星星
        drawPngStringCenter(batch, "" + star, 1.0f, -1, 635, 12, 1);

        //------------------------------------------
        for (i = 0; i < gamefoodlist.size(); i++) {
            // Game food: once its fly-in ends and the pet is idle, the pet eats it; it is removed
            // when the pet's eat_1 animation ends, or at once when isCanEatFood() returns true for
            // it.
            Item tmpitem = gamefoodlist.get(i);
            tmpitem.draw(batch);
            if (sel_pet.isStop() && tmpitem.liziIsStop()) {
                sel_pet.toEatFood(tmpitem);
                tmpitem.beEat = true;
            }

            if (tmpitem.beEat == true) {
                if (sel_pet.isAniEnd("eat_1")) {
                    System.out.println("food1food1food1food1food1food1");
                    gamefoodlist.remove(i);
                    i--;
                }
                continue;
            }

            if (sel_pet.isCanEatFood(tmpitem)) {
                System.out.println("pet0.isCanEatFood(food1)");
                gamefoodlist.remove(i);
                i--;
            }
        }
        //-----------------------------------------
        for (i = 0; i < pScoreParticleEffectList.size(); i++) {
            // Arrived partner score particles add their entry at the same index to addScore once;
            // they stay in the list, marked not moving, until initMap() clears it, which keeps
            // indexes aligned with PetPartnerScore.
            LiZiParticleEffect mEffect = pScoreParticleEffectList.get(i);
            if (mEffect.liziIsMoving) {
                mEffect.draw(batch);
                if (mEffect.liziIsStop()) {
                    mEffect.liziIsMoving = false;
                    mEffect.dispose();
                    addScore += PetPartnerScore.get(i);
                }
            }
        }

        // Same for block score particles and blockScore; the list only grows during a level.
        for (i = 0; i < scoreParticleEffectList.size(); i++) {
            LiZiParticleEffect mEffect = scoreParticleEffectList.get(i);
            if (mEffect.liziIsMoving) {
                mEffect.draw(batch);
                if (mEffect.liziIsStop()) {
                    mEffect.liziIsMoving = false;
                    mEffect.dispose();
                    addScore += blockScore.get(i);
                }
            }
        }

        //Skill Effect
        Block mBlock;
        LiZiParticleEffect liZiParticleEffect;
        // Skill particles, handled by pet type. Moving effects (red, yellow) act when they stop;
        // timed ones (green, purple) act after 1000 ms.
        for (i = 0; i < skillParticleEffectList.size(); i++) {
            liZiParticleEffect = skillParticleEffectList.get(i);
            liZiParticleEffect.draw(batch);

            if (liZiParticleEffect.liziIsMoving) {
                if (liZiParticleEffect.liziIsStop()) {
                    switch (selectPetType) {
                        case 0:
                            // Red: a sound at 700 ms, then at 1200 ms the selected square is
                            // removed and scored count²×5, so a full 2×2 square gives 80.
                            if(liZiParticleEffect.getTime()>=700&&soundID!=SOUND_RED2){
                                playSound(SOUND_RED2);
                            }
                            if (liZiParticleEffect.getTime() >= 1200) {
                                System.out.println("liZiParticleEffectList.size======"+skillParticleEffectList.size());
                                for (int j = 0; j < r_killBlockList.size(); j++) {
                                    System.out.println("r_killBlockList.get(j)======" + j);
                                    killBlock(r_killBlockList.get(j));
                                }
                                addScore(block_R.getId(), (r_killBlockList.size() * r_killBlockList.size()) * 5, block_R.getX(), block_R.getY(), false);
                                block_R = null;
                                repairMap();
                                if (state == UNLIMITEDMODE) {
                                    completionMap();
                                }
                                liZiParticleEffect.dispose();
                                skillParticleEffectList.remove(i);
                                // Ends the red cast and restarts the timed clock.
                                isCastSkill = false;
                                u_mode_time.start();
                            }
                            break;
                        case 3:
                            Block mBlock1;
                            // Yellow: effect i flies to block i of y_killBlockList, so both lists
                            // lose index i together. The last effect to land scores the whole cast
                            // as yellowBlockNum²×5.
                            mBlock1 = y_killBlockList.get(i);
                            liZiParticleEffect.dispose();
                            skillParticleEffectList.remove(i);
                            if(skillParticleEffectList.size()==0){
                                System.out.println("00000000000000000SOUND_YELLOW");
                                soundStop(SOUND_YELLOW);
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
                if (liZiParticleEffect.getTime() >= 1000) {
                    liZiParticleEffect.dispose();
                    skillParticleEffectList.remove(i);
                    System.out.println("111111111111111111111111111111110");
                    switch (selectPetType) {
                        // Green: when the last effect ends, each chosen block's neighbours take
                        // its colour.
                        case 2:
                            if(skillParticleEffectList.size()==0){
                                System.out.println("00000000000000000SOUND_GREEN");
                                soundStop(SOUND_GREEN);
                                greenSkill_change();
                            }
                            break;
                        case 4:
                            // Purple: each effect recolours its block to block_P's colour; both
                            // lists lose index i together.
                            mBlock = p_killBlockList.get(i);
                            mBlock.setId(block_P.getId());
                            System.out.println("ID======" + mBlock.getId());
                            p_killBlockList.remove(i);
                            if(skillParticleEffectList.size()==0){
                                System.out.println("0000000000000000000SOUND_PURPLE");
                                soundStop(SOUND_PURPLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Ring on the pet button while some pet can level up.
        if(havePetCanLv){
            ringPet.toShow();
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zyd"), 508, 1225,0.5f);
        }

        ring.render(batch);
        ringPet.render(batch);
        finger.render(batch);
        finger2.render(batch);
    }

    /**
     * Sets havePetCanLv for the map and game badges. A pet type qualifies when its experience
     * equals its current form's maxExp and its level is below MAX_PETLEVEL - 1; the first one
     * found stops the loop, otherwise the flag keeps what the last checked type set.
     */
    public void havePetCanLv(){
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
     * Pets draw with the PolygonSpriteBatch, so batch is ended around the draw and begun again;
     * also records the pet position in petX and petY.
     */
    void petRender(){
        batch.end();
        p_batch.begin();
        p_batch.setTransformMatrix(matrix4);
        allPet[selectPetType][petShape[selectPetType]].render(p_batch);
        Pets sel_pet = allPet[selectPetType][petShape[selectPetType]];
        petX = (int)sel_pet.x;
        petY = (int)sel_pet.y;
        p_batch.end();
        batch.begin();
    }

    /**
     * Same batch switch for any pet type in its current form; used by the pet screen for the
     * selected card.
     */
    void petInterfaceRender(int type){
        batch.end();
        p_batch.begin();
        p_batch.setTransformMatrix(matrix4);
        allPet[type][petShape[type]].render(p_batch);
        p_batch.end();
        batch.begin();
    }

    /**
     * While petIsFight the game pet is drawn over a mask; otherwise the pet of the selected card.
     * The level-up effect, food chooser and pet pack panel draw on top.
     */
    void renderPetInterface(SpriteBatch batch) {
        // pet interface
        {
            if(petInterface!=null){

                petInterface.draw(batch);
                if (petInterface.selectCard != null) {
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
            // Food grid: 16 slots, 4 columns × 2 rows per page, 128 px apart, slot i on page i /
            // 8. Example: i = 9 at offset 0 gives x = 128+165+720 = 1013, off screen and skipped;
            // at -720 it is 293, y 605.
            for (int i = 0; i < 16; i++) {
                int x, y;
                x = (i % 4) * 128 + 165 + bag_shop_aniX + (i / 8) * 720;

                y = (i % 8) / 4 * 128 + 605;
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

        // Eases the shown experience by up to 5 per call toward s_exp: 40 to 52 takes three calls
        // (45, 50, 52).
        int move_distance = 5;
        float sp = Math.min(Math.abs(petfood_aniExp - s_exp),move_distance);
        if(petfood_aniExp>s_exp)
            petfood_aniExp -= sp;
        else
            petfood_aniExp += sp;

    }
    /**
     * Food chooser: selected food on the left, the selected card's pet head on the right, the
     * pet's experience bar, the food grid, arrows and the close, feed and buy buttons.
     */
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
            // Bar width is the eased exp / maxExp of 211 px.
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

                // needNum is the fewest of the selected food that fill the bar, capped by the
                // number owned; getFoodExp the experience gained, capped at what is missing.
                // Example: 95 missing, food worth 20, 10 owned gives needNum 5 and getFoodExp 95.
                int disExp = petInterface.selectCard.maxExp - petInterface.selectCard.exp;// 距离升级的差距
                needNum = ceilDiv(disExp, selectedFood.getExp());
                if (needNum > selectedFood.num)
                    needNum = selectedFood.num;
                drawPngStringCenter(batch, "x" + needNum, 1f, -1, sel_ico_x + 30, sel_ico_y + 20, 3);

                //----------------经验 :---------------------
                getFoodExp = (selectedFood.getExp() * needNum);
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

    /**
     * Slides the grids 60 px per frame toward page two (-720) or page one (0): 12 frames per page
     * turn.
     */
    public void update_bs_AniX() {
        if (show_next) {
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

    /**
     * Back to page one, used when the bag or food chooser opens.
     */
    public static void reset_bs_AniX() {
        bag_shop_aniX =0;
        show_next = false;
    }

    /**
     * True while the grid slides; item taps are ignored then.
     */
    public boolean bs_isMoving(){
        return bag_shop_aniX != -720 && bag_shop_aniX != 0;
    }


    /**
     * Bag grid: 32 slots, 4×4 per page, 125 px apart, page = i / 16, with the same off-screen
     * culling as the food grid. Example: i = 17 at offset 0 is at x = 125+172+720 = 1017, y 385,
     * and is skipped.
     */
    public void draw_bag() {
            for (int i = 0; i < 32; i++) {
                int x, y;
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


    /**
     * Bag screen: grid, selected item's description and name, close and shop buttons, and the one
     * arrow that turns to the other page.
     */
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
            if (show_next) {
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 640, 573,1);
                bagb_left.drawImageButton(batch, true, false);
            } else {
                bagb_right.drawImageButton(batch);
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 80, 573,1, true, false);
            }

    }

    /**
     * Pauses the timed clock, logs an analytics event, opens the bag on page one and selects the
     * first item.
     */
    public void openBag() {
        u_mode_time.pause();

        Map<String,Object> map = new TreeMap<String,Object>();
        map.put("daKai","beiBao");
        TalkingDataGA.onEvent("daKaiBeiBao",map);
        showBag = true;
        reset_bs_AniX();
        // 选中第一个物品
            if (allbaglist.size() > 0) {
                Item  firstItem =  allbaglist.get(0);
                firstItem.isSelect = true;
                selectedObj = firstItem;
            }

    }
	private boolean showPopMenu = false;
	
	
	/**
	 * Pauses the timed clock and picks the pause panel skin for the four combinations of sound on
	 * or off and double-tap or single-tap play.
	 */
	public void openPopMenu()
    {
        u_mode_time.pause();
        if(!soundEnabled)
        {
            if(isDoubleContrl)
            {

                AniFace_Stop.setSkin("2_sy_2_qh_1");

            }else
            {
                AniFace_Stop.setSkin("4_sy_2_qh_2");
            }
        }else
        {
            if(isDoubleContrl)
            {

                AniFace_Stop.setSkin("1_sy_1_qh_1");

            }else
            {
                AniFace_Stop.setSkin("3_sy_1_qh_2");
            }
        }
        AniFace_Stop.setAniSt("open", "jingzhi");
        showPopMenu = true;
    }
	
	public void renderConfirmBox()
	{
		drawTexture(batch, mask, 0, 0);
		AniFace_ConfirmBox.render(p_batch, matrix4,batch);
	}
	public void renderPopMenu()
	{
		AniFace_Stop.render(p_batch, matrix4,batch);
	}
	
	/**
	 * Plays only with sound on; soundID remembers the last one so some effects are not restarted
	 * while playing.
	 */
	public void playSound(int x){
		if(soundEnabled){
			sounds[x].play();
            soundID=x;
		}
	}
    /**
     * Same with looping; soundID is set only with sound on.
     */
    public void playSound(int x,boolean isloop){
        if(soundEnabled){
            soundID=x;
            if(isloop){
                sounds[x].loop();
            }else{
                sounds[x].play();
            }
        }
    }
    /**
     * Stops sound x; with sound off nothing is stopped.
     */
    public void soundStop(int x){
        if(soundEnabled){
            System.out.println("11111111111222222222");
            sounds[x].stop();
        }
    }

    /**
     * Pauses sound x and music x when sound is off, otherwise resumes the sound and plays the
     * music.
     */
    public void soundPause(int x){

        if(!soundEnabled){

            sounds[x].pause();
            music[x].pause();

        }else{
            sounds[x].resume();
            music[x].play();

        }
    }
    /**
     * Pauses track x when sound is off, otherwise plays it; callers flip soundEnabled first.
     */
    public  void musicPause(int x){
        if(!soundEnabled){

            music[x].pause();

        }else {

            music[x].play();
        }
    }
    /**
     * Applies soundEnabled to every sound and music track at once.
     */
    public void soundPause(){
        for(int x=0;x<sounds.length;x++){
            if(!soundEnabled){

                sounds[x].pause();

            }else{
                sounds[x].resume();

            }
        }
        for(int x=0;x<music.length;x++){
            if(!soundEnabled){

                music[x].pause();

            }else{
                music[x].play();

            }
        }
    }

    /**
     * Switching tracks stops the old one even with sound off, so only the new track can resume
     * later; setLooping is applied in every case.
     */
    private void playMusic(int x,boolean isloop){
        if(musicID!=x){
            music[musicID].stop();
            if(soundEnabled){
                music[x].play();
            }
            musicID=x;
        }
        else{
            if(soundEnabled){
                music[x].play();
            }
        }
        music[x].setLooping(isloop);
    }
    /**
     * Four win badges (Animation id 0) start 0, 100, 200 and 300 ms apart, grow, hold and move to
     * (100, 350). In story mode each ends with an endless delay, so the badge stays until
     * initMap() clears aniList; in the timed game the delay is 0, so the badges end and
     * end(Animation) calls end() for index 0.
     */
    public void win()
    {
        Animation ani;
        long maxTime = Long.MAX_VALUE;

        if(state==UNLIMITEDMODE)
        {
            u_mode_time.pause();
            maxTime = 0;

        }
        // Index 0 to 3 tells the badges apart in end(Animation).
        ani = new Animation(0, 360, 640, 10f, 0.0f, false, this);
        ani.addTask(AnimationTask.scale(1, 1f,100, 1));
        ani.addTask(AnimationTask.delay(1000,1, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f,200, 0));
        ani.addTask(AnimationTask.delay(maxTime,1, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(0);
        ani = new Animation(0, 360, 640, 10f, 0.0f, false, this);
        ani.addTask(AnimationTask.delay(100,1, 0, true, 0));
        ani.addTask(AnimationTask.scale(1, 1f,100, 1));
        ani.addTask(AnimationTask.delay(800,1, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f,200, 0));
        ani.addTask(AnimationTask.delay(maxTime,1, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(1);
        ani = new Animation(0, 360, 640, 10f, 0.0f, false, this);
        ani.addTask(AnimationTask.delay(200,1, 0, true, 0));
        ani.addTask(AnimationTask.scale(1, 1f,100, 1));
        ani.addTask(AnimationTask.delay(600,1, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f,200, 0));
        ani.addTask(AnimationTask.delay(maxTime,1, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(2);
        ani = new Animation(0, 360, 640, 10f, 0.0f, false, this);
        ani.addTask(AnimationTask.delay(300,1, 0, true, 0));
        ani.addTask(AnimationTask.scale(1, 1f,100, 1));
        ani.addTask(AnimationTask.delay(400,1, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f,200, 0));
        ani.addTask(AnimationTask.delay(maxTime,1, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(3);
        playSound(SOUND_WIN);
    }

    /** 使用转换道具：打乱方块位置 */
    public void useInterchange()
    {
        // Pays with a shuffle item or 10 stars, then gives the remaining blocks random places
        // among the occupied cells and moves each there; empty cells stay empty. Without either,
        // an offer opens instead: the value pack while libaoPermit[4], otherwise the push pack.
        boolean canUseIt = false;
        if(itemNum[3] != 0)
        {
            useItem(3, 1);
            canUseIt = true;
        }else if(star >= 10)
        {
            consumeStar(10);
            D_taskFinished[24] = true;
            interchangeConsume++;
            canUseIt = true;
            TDGAItem.onPurchase(itemName[3], 1, 10.0);
        }
        if(canUseIt)
        {
            D_taskFinished[1] = true;
            ArrayList<Block> list = new ArrayList<Block>();
            for (int row = 0; row < 10; row++)
            {
                for (int col = 0; col < 10; col++)
                {
                    if(map[row][col] != null)
                    {
                        list.add(map[row][col]);
                    }
                }
            }
            for (int row = 0; row < 10; row++)
            {
                for (int col = 0; col < 10; col++)
                {
                    if(map[row][col] != null)
                    {
                        // Each occupied cell takes a random block from the pool, so every block
                        // lands in exactly one cell.
                        map[row][col] = list.remove(Assistant.getRandomInt(0, list.size() - 1));
                        // move() gets the column and row change from the block's old cell to this
                        // one.
                        map[row][col].move(col - map[row][col].getCol(), row - map[row][col].getRow());
                    }
                }
            }
            u_mode_time.start();
            showTip = true;
            playSound(SOUND_INTERCHANGE);
            save();
            repairMap();
            return;
        }
        if(libaoPermit[4])
        {
            openChaoZhi(12);
        }else
        {
            openTuiSong(34);
        }
    }

    /** 使用锤子道具：随机选中一个方块 */
    public void useSmash()
    {
        // Only checks that the player can pay; the item or 10 stars are taken on the confirming
        // second tap in touchDown(). The target is found by counting down occupied cells in row
        // order: index 2 picks the third block found.
        showTip = false;
        boolean canUseIt = false;
        if(itemNum[2] != 0)
        {
            canUseIt = true;
        }else if(star >= 10)
        {
            canUseIt = true;
        }
        if(canUseIt)
        {
            int index = Assistant.getRandomInt(0, getBlockCount() - 1);
            for (int row = 0; row < 10 && index >= 0; row++)
            {
                for (int col = 0; col < 10 && index >= 0; col++)
                {
                    if(map[row][col] != null)
                    {
                        if(index == 0)
                        {
                            itemCol = col;
                            itemRow = row;
                        }
                        index--;
                    }
                }
            }
            itemIndex = 1;
            smashAniIndex = 0;
        }else if(libaoPermit[4])
        {
            openChaoZhi(11);
        }else
        {
            openTuiSong(33);
        }
    }

    /** 使用复活道具 */
    public void useRelive()
    {
        // Continues after a failure by paying with a revive item or 10 stars; the level is dealt
        // again and initMap() resets tmpScore to the score at level start. Without either, a pack
        // offer opens with a different source code for each mode.
        Map<String, Object> umap = new TreeMap<String, Object>();
        boolean canUseIt = false;
        if(itemNum[1] != 0)
        {
            canUseIt = true;
            useItem(1, 1);
            umap.put("dengJi", (level + 1) + "");
            umap.put("yuanYin", itemName[1]);
        }else if(star >= 10)
        {
            canUseIt = true;
            consumeStar(10);
            starConsume++;
            umap.put("dengJi", (level + 1) + "");
            umap.put("yuanYin", "ZS");
            TDGAItem.onPurchase(itemName[1], 1, 10.0);
        }
        if(canUseIt)
        {
            D_taskFinished[3] = true;
            D_task_item1Num++;
            TalkingDataGA.onEvent("fuHuo", umap);
            initMap();
            save();
        }else if(state == STATE_GAME)
        {
            if(libaoPermit[4])
            {
                openChaoZhi(7);
            }else
            {
                openTuiSong(36);
            }
        }else if(libaoPermit[4])
        {
            openChaoZhi(19);
        }else
        {
            openTuiSong(40);
        }
    }

    public void useBomb()
    {
        // Timed-game boost: a bomb item or 50 stars sets ITEM_BOMB until the next timed game
        // starts.
        boolean canUseIt = false;
        if(itemNum[5] != 0)
        {
            canUseIt = true;
            useItem(5, 1);
        }else if(star >= 50)
        {
            canUseIt = true;
            consumeStar(50);
            D_taskFinished[25] = true;
            TDGAItem.onPurchase(itemName[5], 1, 50.0);
        }
        if(canUseIt)
        {
            ITEM_BOMB = true;
        }else if(libaoPermit[4])
        {
            openChaoZhi(14);
        }else
        {
            openTuiSong(37);
        }
    }

    public void useLucky()
    {
        // Timed-game boost: a lucky item or 50 stars sets ITEM_LUCKY until the next timed game
        // starts.
        boolean canUseIt = false;
        if(itemNum[6] != 0)
        {
            canUseIt = true;
            useItem(6, 1);
        }else if(star >= 50)
        {
            canUseIt = true;
            consumeStar(50);
            D_taskFinished[25] = true;
            TDGAItem.onPurchase(itemName[6], 1, 50.0);
        }
        if(canUseIt)
        {
            ITEM_LUCKY = true;
        }else if(libaoPermit[4])
        {
            openChaoZhi(15);
        }else
        {
            openTuiSong(38);
        }
    }

    //消耗星星
    public static void consumeStar(int consume)
    {
        // Each star spent also counts toward the daily and achievement star tasks; callers check
        // the balance first.
        A_task_star +=  consume;
        D_task_star += consume;
        star -= consume;

    }
    public void addGameFood(int blockID,int x,int y)
    {

        // Only with a fighting pet, and only for real block ids (the bonus passes -1): a 60%
        // chance of a food of the cleared colour, block id 0 to 4 becoming food type 0 to 4.
        if(petFight[selectPetType])
        {
            System.out.println("blockID============="+blockID);
            //生成几率 60%
            if(Assistant.getRandomInt(0, 99)<60&&blockID!=-1)
            {
                Item food;
                int foodType = 1;
                switch (blockID)
                {
                    case 0:
                        foodType = 0;
                        break;
                    case 1:
                        foodType = 1;
                        break;
                    case 2:
                        foodType = 2;
                        break;
                    case 3:
                        foodType = 3;
                        break;
                    case 4:
                        foodType = 4;
                        break;
                }
                // From level 20 on foods come in form 1.
                int foodst = 0;
                if(level>=20){
                    foodst = 1 ;
                }
                food = new Item(foodType,foodst);
                food.setPostion(x, y);
                // The food flies to a random point in x 100 to 620, y 310 to 340, where the pet
                // can eat it.
                food.setLiziToPostion(Assistant.getRandomInt(100, 620), Assistant.getRandomInt(310, 340), 500);
                gamefoodlist.add(food);
                System.out.println("gamefoodlist.add(food)");
            }
        }
    }
    /**随机生成技能石*/
    public void addPetSkill(int x,int y)
    {
        // Spawns a skill stone at the cleared spot with a chance from MAX_PROBABILITY for the pet
        // type and level, plus 30 with the lucky boost in the timed game. At most 10 stones per
        // charge, counted by skillExpIndex; each flies to (670, 400).
        Pets pets = allPet[selectPetType][petShape[selectPetType]];
        //宠物技能生成几率
        int rand=Assistant.getRandomInt(0, 99);
        int probability = Pets.MAX_PROBABILITY[selectPetType][petLv[selectPetType]];
        if(state ==UNLIMITEDMODE&&ITEM_LUCKY){
            probability+=30;
        }
        if(rand < probability && skillExpIndex <10)
        {
            skillExpIndex++;
            System.out.println("77777777777skillExpIndex===="+skillExpIndex);
            Skill item;
            item = new Skill(selectPetType);
            item.setPostion(x, y);
            item.moveSt = 1;
            item.setToPostion(670, 400, 1000);
            skillList.add(item);
        }
    }
    /**
     * 积分处理，分数不大于0时结束本局
     * @param blockID 方块type
     * @param score  分数
     * @param x 方块所在x坐标
     * @param y 方块所在y坐标
     * @param isOtherScore 额外积分（不生成食物与技能石）
     */
    public void addScore(int blockID,int score,int x,int y,boolean isOtherScore)
    {
        // Foods and skill stones come only from the player's own clears, not from skill casts or
        // bonuses.
        if(!isCastSkill&&!isOtherScore)
        {
            addGameFood(blockID,x, y);
            addPetSkill(x,y);
        }
        // A score of 0 or less never reaches tmpScore: it ends the level at once, the no-bonus
        // case after a cleared board.
        if( score<=0 )
        {
            end();
        }else
        {
            System.out.println("score11111111111======================="+score);
            if(state==UNLIMITEDMODE)
            {
                // Compound assignment truncates: 180 × 1.4 becomes 252.
                score *= ITEM_BOMB?1.4:1;
                D_task_Score +=score;
            }
            System.out.println("score22222222222======================="+score);


            // Floating number: id 8 for bonuses, whose end flushes addScore and leads to end(); id
            // 7 for clears. Its index points at the blockScore entry added below.
            Animation ani = new Animation(isOtherScore?8:7 ,x+36,y,1f, 0.0f, false,this);
            ani.setIndex(blockScore_index);
            blockScore_index++;
            ani.addTask(AnimationTask.move(x+36,y-30, 1f,500, 0));
            ani.addTask(AnimationTask.delay(400,1, 0, false, 0));
            ani.addTask(AnimationTask.move(x+36,y-80, 0,500, 0));
            aniList.add(ani);

            // The points travel with this particle to the score box and join addScore when it
            // arrives in drawGameUi(), via blockScore at the same index.
            LiZiParticleEffect effect = new LiZiParticleEffect(x,y,"scoreLizi/lizi.p");
            effect.setLiziToPostion(360, 50, 500);
            scoreParticleEffectList.add(effect);
            blockScore.add(score);
            // Partner pets may add their own points for the cleared colour; each gets its own
            // number, particle and PetPartnerScore entry.
            if(!isCastSkill&&!isOtherScore)
            {
                //计算宠物积分
                for(int i=0;i<havePetIcon.size();i++)
                {
                    int ps = havePetIcon.get(i).addPetScore(blockID,score);
                    if(ps != 0)
                    {
                        if(havePetIcon.get(i).isFight)
                        {
                            havePetIcon.get(i).setPosition(petX, petY-30);
                        }
                        Animation ani_pet = new Animation(15,havePetIcon.get(i).x+30,havePetIcon.get(i).y-50,0.8f, 0.0f, false,this);
                        ani_pet.setIndex(PetPartnerScore_index);
                        PetPartnerScore_index++;
                        ani_pet.addTask(AnimationTask.delay(500,1, 0, false, 0));
                        aniList.add(ani_pet);

                        LiZiParticleEffect effect1 = new LiZiParticleEffect(havePetIcon.get(i).x,havePetIcon.get(i).y,"scoreLizi/lizi.p");
                        effect1.setLiziToPostion(360, 50, 500);

                        pScoreParticleEffectList.add(effect1);
                        PetPartnerScore.add(ps);
                    }
                }

            }
        }
    }

    public void openTaskInterface()
    {
        // Pauses the timed clock, logs the opening, refreshes task progress with updatetask() and
        // shows the task screen.
        u_mode_time.pause();
        Map<String, Object> umap = new TreeMap<String, Object>();
        umap.put("dakai", "RW");
        TalkingDataGA.onEvent("daKaiRW", umap);
        updatetask();
        taskInterface.toShow();
        showTaskInterface = true;

    }


    public void showFail()
    {
        // Opens the continue panel with a skin for the pet's form; isFail lets the value pack
        // panel return to it when closed.
        switch (petShape[selectPetType])
        {
            case 0:
                AniFace_Fail.setSkin("1");
                break;
            case 1:
                AniFace_Fail.setSkin("2");
                break;
            case 2:
                AniFace_Fail.setSkin("3");
                break;
        }

        AniFace_Fail.setAniSt("open", "jingzhi");
        showFail = true;
        isFail = true;

    }
    public void showShiBai()
    {
        // Final failure panel; the skin is the mode prefix plus a random variant 0 to 12. Logs the
        // failure with level, pet type, pet level, partner count and star balance.
        int rand = Assistant.getRandomInt(0, 12);
        System.out.println("rand================"+rand);
        Map<String, Object> umap = new TreeMap<String, Object>();
        umap.put("dengJi", (level + 1) + "");
        umap.put("CWleiXing", selectPetType + "");
        umap.put("CWdengJi", (petLv[selectPetType] + 1) + "");
        umap.put("CWshuLiang", havePetIcon.size() + "");
        umap.put("ZSshuLiang", star + "");
        switch (state)
        {
            case STATE_GAME:
                AniFace_ShiBai.setSkin("2_"+rand);
                TalkingDataGA.onEvent("CGshiBai", umap);
                TDGAMission.onFailed("CG" + reNameLevel(level + 1), "shibai");
                break;
            case UNLIMITEDMODE:
                AniFace_ShiBai.setSkin("1_"+rand);
                TalkingDataGA.onEvent("WJshiBai", umap);
                TDGAMission.onFailed("WJ" + reNameLevel(level + 1), "shibai");
                break;
        }

        AniFace_ShiBai.setAniSt("open", "jingzhi");
        showShiBai = true;
    }

    public void end()
    {

        // Level end, reached through a zero bonus or the bonus animation chain. Below the goal the
        // continue panel opens. Otherwise food is given only at or beyond the best level, and with
        // none the next level starts at once. Amounts: levels 0–19 give level+3, 20–49 level/2,
        // 50–99 level/3+10, 100–149 level/4+20, 150+ level/5+30; level 24 gives 12.
        if (tmpScore < getCondition())
        {
            showAward = false;
            showFail();
        } else
        {
            int getnum1=0,foodst=1;
            endRewardFood2 = null;
            showAward = false;
            endrewardlist.clear();
            switch (state)
            {
                case STATE_GAME:
                    if (level >=maxMode1Level)
                    {

                        if (level >= 150)
                        {
                            foodst=2;
                            getnum1 = level / 5 +30;
                        } else if (level >= 100)
                        {
                            foodst=1;
                            getnum1 = level/4 +20;
                        } else if (level >= 50)
                        {
                            foodst=1;
                            getnum1 = level /3+10;
                        } else if (level >= 20)
                        {
                            foodst=1;
                            getnum1 = level/2  ;
                        } else
                        {
                            foodst=0;
                            getnum1 =level+3 ;
                        }
                        // Every fifth level (4, 9, 14...) also gives one random item of type 5 to
                        // 11.
                        if (level % 5 == 4)
                        {
                            endRewardFood2 = new Item(Assistant.getRandomInt(5, 11));
                            endRewardFood2.num = 1;
                        }
                    }
                    // With rewards, the next level starts from the award popup rather than here.
                    if (getnum1 != 0)
                    {
                        endRewardFood1 = new Item(Assistant.getRandomInt(0,4),foodst);
                        endRewardFood1.num = getnum1;
                        endrewardlist.add(endRewardFood1);
                        if (endRewardFood2 != null)
                            endrewardlist.add(endRewardFood2);
                        awardAni.toShow(endrewardlist, 1);
                    }else
                    {
                        toNextRank();
                    }
                    break;
                case UNLIMITEDMODE:
                    if (level >=maxMode2Level)
                    {
                        if (level >= 150)
                        {
                            foodst=2;
                            getnum1 = level / 5 +30;
                        } else if (level >= 100)
                        {
                            foodst=1;
                            getnum1 = level/4 +20;
                        } else if (level >= 50)
                        {
                            foodst=1;
                            getnum1 = level /3+10;
                        } else if (level >= 20)
                        {
                            foodst=1;
                            getnum1 = level/2  ;
                        } else
                        {
                            foodst=0;
                            getnum1 =level+3 ;
                        }
                        // Timed-game stars: 20 at level 0, then on levels 2, 5, 8...
                        // (level+1)/3×5, so level 5 gives 10.
                        if (level == 0)
                        {
                            endRewardFood2 = new Item(12);
                            endRewardFood2.num = 20;
                        } else if (level % 3 == 2)
                        {
                            endRewardFood2 = new Item(12);
                            endRewardFood2.num = ((level + 1) / 3 )*5;
                        }
                    }

                    if (getnum1 != 0)
                    {

                        endRewardFood1 = new Item(Assistant.getRandomInt(0,4),foodst);
                        endRewardFood1.num = getnum1;
                        endrewardlist.add(endRewardFood1);
                        if (endRewardFood2 != null)
                        {
                            endrewardlist.add(endRewardFood2);
                            TDGAVirtualCurrency.onReward(endRewardFood2.num, "guoGuan");
                            Map<String, Object> map2 = new TreeMap<String, Object>();
                            map2.put("shuLiang", endRewardFood2.num + "");
                            map2.put("yuanYin", "guoGuan");
                            TalkingDataGA.onEvent("huozengZS", map2);
                        }
                        awardAni.toShow(endrewardlist, 2);
                    }else
                    {
                        toNextRank();
                    }
                    break;
            }
        }
    }





    /**
     * Merges by type and state: an existing stack grows and the passed item is not kept. New
     * stacks go to the bag and foods (type below 5) also to allfoodlist; type 12 becomes stars
     * instead.
     */
    public static void addObjToList(Item addObj)
    {
        for (int i = 0; i < allbaglist.size(); i++) {
            Item Obj = allbaglist.get(i);
            if (Obj.type == addObj.type && Obj.state == addObj.state) {
                Obj.num += addObj.num;
                return;
            }
        }
        if (addObj.type != 12)
        {

            allbaglist.add(addObj);
            if (addObj.type < 5) {
                allfoodlist.add(addObj);
            }
        } else {
            star += addObj.num;
        }
    }

    /**
     * Keeps the sound choice in lastSound, forces sound off and pauses the current music; the
     * timed clock pauses too.
     */
    @Override
    public void pause() {
        TalkingDataGA.onPause(activity);
        if (state!= STATE_LOADING0) {
            if(state==UNLIMITEDMODE)
                u_mode_time.pause();
            lastSound = soundEnabled;
            soundEnabled = false;
            musicPause(musicID);
        }
    }

    /**
     * The timed clock resumes only when no overlay that pauses it is open; music resumes only if
     * sound was on before the pause.
     */
    @Override
    public void resume() {
        TalkingDataGA.onResume(activity);
        if(state!=STATE_LOADING0) {
            if (state == UNLIMITEDMODE && !showBag && !showPetInterface && !showShop && !showTaskInterface)
                u_mode_time.start();
            if (lastSound) {
                soundEnabled = true;
                playMusic(musicID, true);
            }
        }
    }
	/**
	 * Group size shown in double-tap mode, and the count of hammer uses paid with stars.
	 */
	private int predictedCount=0;
	private int smashConsume=0;

	/**
	 * True from a paid cast until its effects finish; board taps are ignored meanwhile except for
	 * the red skill's target choice.
	 */
	boolean isCastSkill=false;
	/**
	 * Set when incoming points pass the goal; touch input waits while it is true.
	 */
	public boolean blocked=false;

	private boolean showConfirmBox=false;

	/**
	 * True while leftovers are removed one per antTimer tick after a clear.
	 */
	private boolean account=false;

	/**
	 * Back key closes the top-most overlay, while fixed dialogs swallow it. On the map with
	 * nothing open it asks to exit; in a game it toggles the pause menu.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if(keycode==Keys.BACK)
		{
			// Before the map it returns false, leaving the key unhandled by this listener.
			if(state<STATE_BIGMAP)return false;
			if(showShiWu)return true;
			if(showTuiSong)return true;
			if(showChongWu)return true;
			if(showJinHuaShi)return true;
			if(showTeachUpPet)return true;
			if(teachInterface.isShow())return true;
			if(showConfirmBox)
			{
				AniFace_ConfirmBox.setAniSt("close", null);
				return true;
			}
			if(showTaskInterface)
			{
				showTaskInterface=false;
				u_mode_time.start();
				return true;
			}
			if(showShop)
			{
				switch(shopInterface.getState())
				{
				case 0:shopInterface.setAni(5);break;
				case 1:shopInterface.setAni(6);break;
				case 2:shopInterface.setAni(7);break;
				case 3:shopInterface.setAni(27);break;
				case 4:shopInterface.setAni(8);break;
				}
				u_mode_time.start();
				return true;
			}
			if(showPetInterface)
			{

				if(!showFoodChioce)
				{
					showPetInterface=false;
					u_mode_time.start();
				}else
				{
					if(selectedFood!=null)selectedFood.isSelect=false;
					showFoodChioce=false;
				}
				return true;
			}

			if(showBag)
			{
				if(state==UNLIMITEDMODE)u_mode_time.start();
				showBag=false;
				if(selectedObj!=null)selectedObj.isSelect=false;
				return true;
			}
			switch(state)
			{
			case STATE_BIGMAP:
				if(showQianDao)return true;
				if(showXinShou)return true;
				if(showPlayMode)
				{
					AniFace_Mode.setAniSt("close", null);
					showPlayMode_info=false;
					return true;
				}
				showConfirmBox(1);
				break;
			case STATE_GAME:
			case UNLIMITEDMODE:
				// Back on the failure panel returns to the map; a story run is abandoned (isLoaded
				// false) and saved.
				if(showShiBai)
				{
					AniFace_ShiBai.setAniSt("close", null);
					showShiBai_info=false;
					if(state==STATE_GAME)
					{
						D_task_level=0;
						isLoaded=false;
					}
					save();
					this.setState(STATE_BIGMAP);
					return true;
				}
				if(showFail)return true;
				if(showPopMenu)
				{
					AniFace_Stop.setAniSt("close", null);
					u_mode_time.start();
				}else openPopMenu();

				break;
			}

		}

		return true;
	}

	/**
	 * Box 0 confirms starting a new story game over a saved one, box 1 confirms exit; touchUp()
	 * acts on index_confirmBox.
	 */
	public void showConfirmBox(int index)
	{
		index_confirmBox=index;
		switch(index_confirmBox)
		{
		case 0:AniFace_ConfirmBox.setSkin("1");break;
		case 1:AniFace_ConfirmBox.setSkin("2");break;
		}
		showConfirmBox=true;
		AniFace_ConfirmBox.setAniSt("open", "jingzhi");
	}
	public boolean tt(int keycode)
	{
		return true;
	}


	void imgButtonTouchUp(int x,int y)
	{

	}
	void imgButtonTouchDown(int x,int y)
	{

	}


	@Override
	public boolean keyTyped(char character) {
		return true;
	}

	/**
	 * Screen coordinates are divided by the scale factors into the 720×1280 space; libGDX touch y
	 * already has a top-left origin like the draw helpers. Buttons get touchDown() here and fire
	 * in touchUp(); board taps act here.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		int clientX=(int) (screenX/widthScaling);
		int clientY=(int) (screenY/heightScaling);System.out.println("x===="+clientX+",y==="+clientY);
		if(state==STATE_MAIN_MENU)
		{
			menub_start.touchDown(clientX, clientY);
			if(!soundEnabled)menub_soundClose.touchDown(clientX, clientY);
			else menub_soundOpen.touchDown(clientX, clientY);		
			return true;
		}
		// Loading screens ignore touches.
		if(state<STATE_BIGMAP)return true;

		// Overlays are checked top-most first, each swallowing the touch.
		if(showConfirmBox)
		{
			AniFace_ConfirmBox.touchDownBox(clientX, clientY,"jingzhi");
			return true;
		}
		if(showTeachUpPet)
		{
			switch(TUPindex)
			{
			case 0:
				if(showFoodChioce)
				{
					cfoodb_close.touchDown(clientX, clientY);
					return true;
				}
				uib_pet.touchDown(clientX, clientY);
				break;
			case 3:
				petInterface.b_lvup.touchDown(clientX, clientY);
				break;
			}
			return true;
		}

		if(teachInterface.isShow())
		{
			teachInterface.touchDown(clientX, clientY);
			return true;
		}
		if(showJinHuaShi)
		{
			AniFace_JinHuaShi.touchDownBox(clientX, clientY,"jingzhi");
			return true;
		}
		if(showChaoZhi)
		{
			AniFace_ChaoZhi.touchDownBox(clientX, clientY,"jingzhi");
			return true;
		}
		if(showTuiSong)
		{
			AniFace_TuiSong.touchDownBox(clientX, clientY,"jingzhi");
			return true;
		}

		// The award popup blocks every overlay and screen checked below.
		if(awardAni.show)return true;

		if(showShiWu)
		{
			AniFace_ShiWu.touchDownBox(clientX, clientY,"jingzhi");
			return true;
		}
		if(showTaskInterface)
		{
			taskInterface.touchDown(clientX, clientY);
			return true;
		}

		if(showShop)
		{
			shopInterface.touchDown(clientX, clientY);
			return true;
		}
		if(showBag)
		{
			bagb_close.touchDown(clientX, clientY);
			bagb_buy.touchDown(clientX, clientY);
			if(show_next)bagb_left.touchDown(clientX, clientY);
			else bagb_right.touchDown(clientX, clientY);
			return true;
		}
		if(showChongWu)
		{
			AniFace_ChongWu.touchDownBox(clientX, clientY,"jingzhi");
			return true;
		}
		// While the game pet is shown on the pet screen, touches are ignored.
		if(petIsFight)return true;

		if(showPetInterface)
		{

			if(!showFoodChioce)petInterface.touchDown(clientX, clientY);
			else
			{
				if(show_next)cfoodb_left.touchDown(clientX, clientY);
				else cfoodb_right.touchDown(clientX, clientY);

				cfoodb_close.touchDown(clientX, clientY);
				cfoodb_toEat.touchDown(clientX, clientY);
				cfoodb_buy.touchDown(clientX, clientY);
			}
			return true;
		}


		switch(state)
		{
		case STATE_BIGMAP:
			if(showQianDao)
			{
				AniFace_QianDao.touchDownBox(clientX, clientY,"jingzhi");
				return true;
			}
			if(showXinShou)
			{
				AniFace_XinShou.touchDownBox(clientX, clientY,"jingzhi");
				return true;
			}
			if(showPlayMode)
			{
				AniFace_Mode.touchDownBox(clientX, clientY,"jingzhi");
				return true;
			}
			AniFace_BigMap.touchDownBox(clientX, clientY,"bg");
			if(xinshouTime>1 && libaoPermit[2])lb_xinshou.touchDown(clientX, clientY);
			if(qianDaoPermit[day-1])mapb_qiandao.touchDown(clientX, clientY);
			break;
		case STATE_GAME:
		case UNLIMITEDMODE:System.out.println("isCastSkill==========="+isCastSkill);
				// Input waits while a level is dealt or the goal has just been passed.
				if(mapLoading || blocked)return true;
			if(showShiBai)
			{
				AniFace_ShiBai.touchDownBox(clientX, clientY,"jingzhi");
				return true;
			}
			if(showFail)
			{
				AniFace_Fail.touchDownBox(clientX, clientY,"jingzhi");
				return true;
			}
			if(showPopMenu)
			{
				AniFace_Stop.touchDownBox(clientX, clientY,"jingzhi");
				return true;
			}
			// During a cast only the red skill takes touches, for choosing its target.
			if(showAward || (isCastSkill && selectPetType!=0))return true;
			uib_job.touchDown(clientX, clientY);
			b_pause.touchDown(clientX, clientY);
			if(!awardAni.endReward)uib_bag.touchDown(clientX, clientY);
			uib_pet.touchDown(clientX, clientY);
			uib_shop.touchDown(clientX, clientY);
			if(state!=UNLIMITEDMODE)
			{
				uib_itemcz.touchDown(clientX, clientY);
				uib_itemjh.touchDown(clientX, clientY);
			}
			else 
			{
				if(!ITEM_BOMB)uib_itembl.touchDown(clientX, clientY);
				if(!ITEM_LUCKY)uib_itemxy.touchDown(clientX, clientY);		
			}
			if(petFight[selectPetType])petSkillb[selectPetType].touchDown(clientX, clientY);
			allPet[selectPetType][petShape[selectPetType]].touchDown(clientX, clientY);
			// Red skill target: tapping an unselected block outlines its square; tapping an
			// outlined one confirms and starts the pet's skill animation (skillSt 5).
			if(selectPetType==0 && isCastSkill)
			{
				if(block_R!=null && skillSt==4)
				for(int i=0;i<10;i++)
					for(int k=0;k<10;k++)
					{
						if(map[i][k]!=null && 
								map[i][k].touch(clientX, clientY))
						{
							if(map[i][k].isSelected())
							{
								allPet[selectPetType][petShape[selectPetType]].setSt(3);
								if(petShape[selectPetType]!=0)AniFace_Background.setAniSt("pet"+selectPetType+petShape[selectPetType], "jingzhi");
								skillSt=5;
								playSound(SOUND_RED1);
							}else
							{
								clearMap();
								redSkill(map[i][k]);
								System.out.println("getBlockG1!!!!!");
							}
						}
					}

			}else if(!isMoving() && !account)//一般情况
			{
				// Normal board taps need resting blocks and no leftover removal running.
				for(int i=0;i<10;i++)
					for(int k=0;k<10;k++)
					{
						if(map[i][k]!=null && 
								map[i][k].touch(clientX, clientY))
						{
							int blockX=map[i][k].getX();
							int blockY=map[i][k].getY();

							// Hammer mode: a second tap on the target pays (item or 10 stars),
							// bursts and removes that block; a tap elsewhere moves the target.
							if(itemIndex==1)
							{
								if(itemRow==i && itemCol==k)//二次点击
								{
									itemIndex=0;
									if(itemNum[2]!=0)
									{
										useItem(2, 1);
										D_taskFinished[0]=true;
									}else 
									{
										consumeStar(10);
										smashConsume++;
										D_taskFinished[0]=true;
										D_taskFinished[24]=true;
										TDGAItem.onPurchase(itemName[2], 1, 10);
									}

									// Burst effect named after the block id, placed at the block
									// centre in libGDX's flipped y.
									ParticleEffect p=new ParticleEffect(assetManager.get
											(map[i][k].getId()+".p", ParticleEffect.class)); 
									p.setPosition(map[i][k].getX()+36, 1280-(map[i][k].getY()+36));
									p.start();
									particleList.add(p);

									map[i][k]=null;
									u_mode_time.start();
									playSound(SOUND_SMASH);
									repairMap();
									if(state==STATE_GAME)isLoaded=true;
									save();
									return true;
								}
								itemRow=i;
								itemCol=k; 
								return true;
							}


							// Double-tap mode: the first tap outlines the group, a second tap on
							// it clears it. Scores are count²×5, so 6 blocks give 180, with praise
							// banners at 6, 9, 12 and 15 blocks.
							if(isDoubleContrl)
							{
								if(map[i][k].isSelected())////二次点击，消除
								{
									int src_id=map[i][k].getId();
									int count=detonateSelected();
									if(count>1)addScore(src_id, count*count*5,blockX,blockY-36,false);
									if(count>=15)
									{
										Animation ani=new Animation(4,360,640, 10,0, false,this);
										ani.addTask(AnimationTask.scale(1, 1, 100, 0));
										ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
										ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
										aniList.add(ani);
										playSound(SOUND_NICE);
									}else if(count>=12)
									{
										Animation ani=new Animation(3,360,640, 10,0, false,this);
										ani.addTask(AnimationTask.scale(1, 1, 100, 0));
										ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
										ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
										aniList.add(ani);	
										playSound(SOUND_NICE);
									}else if(count>=9)
									{
										Animation ani=new Animation(2,360,640, 10,0, false,this);
										ani.addTask(AnimationTask.scale(1, 1, 100, 0));
										ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
										ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
										aniList.add(ani);
										playSound(SOUND_NICE);
									}else if(count>=6)
									{
										Animation ani=new Animation(1,360,640, 10,0, false,this);
										ani.addTask(AnimationTask.scale(1, 1, 100, 0));
										ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
										ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
										aniList.add(ani);
										playSound(SOUND_GOOD);
									}
								}else								////第一次点击
								{
									// A new first tap drops any earlier outline before marking the
									// new group.
									clearSelected();//////清除选中
									int count=searchSameIdBlock(map[i][k].getId(),k,i,true);
									if(count>1)
									{
										showTip=false;
										predictedCount=count;
										playSound(SOUND_SELECTED);
									}
								}
							}else
							{
								// Single-tap mode outlines and clears in one tap; a lone block is
								// never outlined, so detonateSelected() returns 0 and nothing
								// scores.
								clearSelected();
								int count=searchSameIdBlock(map[i][k].getId(),k,i,true);
								int src_id=map[i][k].getId();
								if(count>1)
								{
									showTip=false;
									predictedCount=count;
									playSound(SOUND_SELECTED);
								}
								count=detonateSelected();
								if(count>1)addScore(src_id, count*count*5,blockX,blockY-36,false);
								if(count>=15)
								{
									Animation ani=new Animation(4,360,640, 10,0, false,this);
									ani.addTask(AnimationTask.scale(1, 1, 100, 0));
									ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
									ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
									aniList.add(ani);
									playSound(SOUND_NICE);
								}else if(count>=12)
								{
									Animation ani=new Animation(3,360,640, 10,0, false,this);
									ani.addTask(AnimationTask.scale(1, 1, 100, 0));
									ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
									ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
									aniList.add(ani);	
									playSound(SOUND_NICE);
								}else if(count>=9)
								{
									Animation ani=new Animation(2,360,640, 10,0, false,this);
									ani.addTask(AnimationTask.scale(1, 1, 100, 0));
									ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
									ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
									aniList.add(ani);
									playSound(SOUND_NICE);
								}else if(count>=6)
								{
									Animation ani=new Animation(1,360,640, 10,0, false,this);
									ani.addTask(AnimationTask.scale(1, 1, 100, 0));
									ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
									ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
									aniList.add(ani);
									playSound(SOUND_GOOD);
								}
							}
							// After a tap on a block: refill (timed game), compact, mark the story
							// game continuable, save.
							if(state==UNLIMITEDMODE)completionMap();
							repairMap();
							if(state==STATE_GAME)isLoaded=true;
							save();
							return true;
						}
					}
				// A tap on no block drops the outline.
				clearSelected();
			}
			break;	
		}

		return true;
	}

    /**
     * Acts on button releases with the same overlay priority as touchDown().
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int x = (int) (screenX / widthScaling);
        int y = (int) (screenY / heightScaling);

        if (state == STATE_MAIN_MENU) {

            // Start enters LOADING1; the sound button flips the setting and applies it to the menu
            // track.
            if (menub_start.touchUp(x, y)) {
                setState(STATE_LOADING1);
            }
            if (soundEnabled) {
                if (menub_soundClose.touchUp(x, y)) {
                    //关掉音乐
                    soundEnabled = false;
                    musicPause(MUSIC_OPEN);
                }
            } else {
                if (menub_soundOpen.touchUp(x, y)) {
                    //开启音乐
                    soundEnabled = true;
                    musicPause(MUSIC_OPEN);
                }
            }
        } else if (state >= STATE_BIGMAP) {
            if (showConfirmBox) {
                String str = AniFace_ConfirmBox.touchUpBox(x, y);
                if (str != null) {
                    // Confirm box 0 abandons the saved story game and starts a new one; box 1
                    // saves and quits.
                    switch (index_confirmBox) {
                        case 0:
                            if (str.equals("button_qd")) {
                                AniFace_ConfirmBox.setAniSt("close", null);
                                AniFace_Mode.setAniSt("close", null);
                                showPlayMode_info = false;
                                showPlayMode = false;
                                showConfirmBox = false;
                                // The abandoned run is reported as a failed mission named "CG"
                                // plus reNameLevel(level + 1). level is read before openGame(STATE_GAME)
                                // runs.
                                TDGAMission.onFailed("CG" + reNameLevel(level + 1), "xinYouXi");
                                openGame(STATE_GAME);
                                //存档
                                save();
                            } else if (str.equals("button_qx")) {
                                AniFace_ConfirmBox.setAniSt("close", null);
                            }
                            break;
                        case 1:

                            if (str.equals("button_qd")) {
                                AniFace_ConfirmBox.setAniSt("close", null);
                                //存档
                                save();
                                showConfirmBox = false;
                                exit();
                            } else if (str.equals("button_qx")) {
                                AniFace_ConfirmBox.setAniSt("close", null);
                            }
                            break;
                    }
                }
            } else if (showTeachUpPet) {
                // Tutorial steps; each advances TUPindex only after the expected action.
                switch (TUPindex) {
                    case 0://开启宠物菜单
                        if (showFoodChioce) {
                            if (cfoodb_close.touchUp(x, y)) {
                                if (selectedFood != null)
                                    selectedFood.isSelect = false;
                                showFoodChioce = false;
                                TUPindex++;
                            }
                        } else {
                            if (uib_pet.touchUp(x, y)) {
                                openPet();
                                TUPindex++;
                            }
                        }
                        break;
                    case 1:
                        //宠物升星礼包
                        if (Assistant.insideRect(x, y, 0, 0, 720, 1280)) {
                            // Any tap claims the pack if it is still offered.
                            if (libaoPermit[5]) {
                                awardAni.toShow(libao.getList(5), 0);
                                TUPindex++;
                            }
                        }
                        break;
                    case 3:
                        if (petInterface.b_lvup.touchUp(x, y)) {
                            System.out.println("进化通道！！！！！！");
                            selectCard.toLvUp();
                            TUPindex++;
                        }
                        break;
                    case 4:
                        //宠物升级礼包
                        if (Assistant.insideRect(x, y, 0, 0, 720, 1280)) {
                            if (libaoPermit[6]) {
                                awardAni.toShow(libao.getList(6), 0);
                                showTeachUpPet = false;
                                save();
                            }
                        }
                        break;
                }
            } else if (teachInterface.isShow()) {
                teachInterface.touchUp(x, y);
            } else if (showJinHuaShi) {
                String str = AniFace_JinHuaShi.touchUpBox(x, y);
                if (str != null) {
                    if (str.equals("button_close")) {
                        AniFace_JinHuaShi.setAniSt("close", null);
                    } else if (str.equals("lingqu")) {
                        // pay(fee id, source code): fee ids 1 to 5 are recharges and 6 to 10
                        // packs; success() delivers.
                        pay(10, 10);
                    }
                }
            } else if (showChaoZhi) {
                String str = AniFace_ChaoZhi.touchUpBox(x, y);
                if (str != null) {
                    if (str.equals("button_djgm")) {
                        pay(7, chaoZhiPot);
                    }
                    if (str.equals("button_close")) {
                        AniFace_ChaoZhi.setAniSt("close", null);
                    }
                }
            } else if (showTuiSong) {
                String str = AniFace_TuiSong.touchUpBox(x, y);
                if (str != null) {
                    if (str.equals("button_djgm")) {
                        pay(3, tuiSongPot);
                    }
                    if (str.equals("button_close")) {
                        AniFace_TuiSong.setAniSt("close", null);
                    }
                }
            } else if (!awardAni.show) {
                if (showShiWu) {
                    String str = AniFace_ShiWu.touchUpBox(x, y);
                    if (str != null) {
                        if (str.equals("button_close")) {
                            AniFace_ShiWu.setAniSt("close", null);
                        } else if (str.equals("lingqu")) {
                            pay(8, 8);
                        }
                    }
                } else if (showChongWu) {
                    String str = AniFace_ChongWu.touchUpBox(x, y);
                    if (str != null) {
                        if (str.equals("button_close")) {
                            AniFace_ChongWu.setAniSt("close", null);
                        } else if (str.equals("lingqu")) {
                            pay(9, 9);
                        }
                    }
                } else {
                    if (showTaskInterface) {
                        taskInterface.touchUp(x, y);
                    } else if (showShop) {
                        shopInterface.touchUp(x, y);
                    } else if (showBag) {
                        // The shop button is tested first, so a release on it opens the shop even
                        // while the grid slides.
                        if (bagb_buy.touchUp(x, y)) {//商店按钮
                            openShop();
                        } else if (bagb_close.touchUp(x, y)) {
                            if (state == UNLIMITEDMODE) {
                                u_mode_time.start();
                            }
                            showBag = false;
                            if (selectedObj != null) {
                                selectedObj.isSelect = false;
                            }
                        } else if (bagb_left.touchUp(x, y)) {
                            show_next = false;
                        } else if (bagb_right.touchUp(x, y)) {
                            show_next = true;
                        } else if (!bs_isMoving()) {
                            for (int i = 0; i < allbaglist.size(); i++) {
                                Item item = allbaglist.get(i);
                                if (item.isSelect(x, y)) {
                                    if (item.isSelect) {
                                        // already selected: nothing to do
                                    } else {
                                        for (int j = 0; j < allbaglist.size(); j++) {
                                            Item tempfood = allbaglist.get(j);
                                            tempfood.isSelect = false;
                                        }
                                        item.isSelect = true;
                                        selectedObj = item;
                                    }
                                    break;
                                }
                            }

                        }
                    } else if (petIsFight) {
                    } else if (showPetInterface) {
                        if (!showFoodChioce) {
                            petInterface.touchUp(x, y);
                            ringPet.toHide();
                        } else {
                            if (cfoodb_left.touchUp(x, y)) {
                                show_next = false;
                            } else if (cfoodb_right.touchUp(x, y)) {
                                show_next = true;
                            } else {
                                // Selecting a food also rebuilds showObjIon with that food's
                                // count.
                                if (!bs_isMoving()) {
                                    for (int i = 0; i < allfoodlist.size(); i++) {
                                        Item food = allfoodlist.get(i);
                                        if (food.isSelect(x, y)) {
                                            for (int j = 0; j < allfoodlist.size(); j++) {
                                                Item tempfood = allfoodlist.get(j);
                                                tempfood.isSelect = false;
                                            }
                                            food.isSelect = true;
                                            showObjIon = new Item(food.type, food.state);
                                            showObjIon.num = food.num;
                                            selectedFood = food;
                                        }
                                    }
                                }
                                if (cfoodb_close.touchUp(x, y)) {
                                    if (selectedFood != null)
                                        selectedFood.isSelect = false;
                                    showFoodChioce = false;
                                } else if (cfoodb_toEat.touchUp(x, y)) {//喂养按钮。
                                    // Feeding: the pet gets getFoodExp, needNum foods are taken,
                                    // an emptied stack leaves both lists, and the first food is
                                    // selected again.
                                    if (selectedFood != null && selectedFood.num > 0) {
                                        if (petInterface != null) {
                                            petInterface.toEat(getFoodExp);
                                            Map<String, Object> map = new TreeMap<String, Object>();
                                            map.put("CWleiXing", "" + selectCard.petType);
                                            TalkingDataGA.onEvent("weiYangCW", map);
                                            // Feeding marks a daily task by food type.
                                            switch (selectedFood.type) {
                                                case 0:
                                                    D_taskFinished[9] = true;
                                                    break;
                                                case 1:
                                                    D_taskFinished[10] = true;
                                                    break;
                                                case 2:
                                                    D_taskFinished[7] = true;
                                                    break;
                                                case 3:
                                                    D_taskFinished[6] = true;
                                                    break;
                                                case 4:
                                                    D_taskFinished[8] = true;
                                                    break;

                                            }
                                            selectedFood.num = selectedFood.num - needNum;
                                            selectedFood.isSelect = false;
                                            if (selectedFood.num == 0) {
                                                allfoodlist.remove(selectedFood);
                                                allbaglist.remove(selectedFood);
                                                selectedFood = null;
                                                showObjIon = null;
                                            }
                                            if (allfoodlist.size() > 0) {
                                                Item food = allfoodlist.get(0);
                                                food.isSelect = true;
                                                showObjIon = new Item(food.type, food.state);
                                                showObjIon.num = food.num;
                                                selectedFood = food;
                                            }
                                            save();
                                        }
                                    }
                                } else if (cfoodb_buy.touchUp(x, y)) {
                                    openShop();
                                }
                            }
                        }
                    } else {
                        switch (state) {
                            case STATE_BIGMAP:
                                if (showQianDao) {
                                    System.out.println("day============" + day);
                                    String str = AniFace_QianDao.touchUpBox(x, y);
                                    if (str != null) {
                                        if (str.equals("button_close")) {
                                            AniFace_QianDao.setAniSt("close", null);
                                            teachInterface.Show(1);
                                            System.out.println("closeQianDao");
                                        } else if (str.equals("button_zjlq")) {
                                            // Claims the day's rewards: types of 5 or more are
                                            // made with Item(type), foods with their state; stars
                                            // are logged as reward currency.
                                            if (qianDaoPermit[day - 1]) {
                                                qianDaoItem.clear();
                                                for (int i = 0; i < qianDaoType[day - 1].length; i++) {
                                                    Item item;
                                                    if (qianDaoType[day - 1][i] >= 5)
                                                        item = new Item(qianDaoType[day - 1][i]);
                                                    else
                                                        item = new Item(qianDaoType[day - 1][i], qianDaoState[day - 1][i]);
                                                    item.num = qianDaoNum[day - 1][i];
                                                    qianDaoItem.add(item);
                                                    if (item.type == 12) {
                                                        TDGAVirtualCurrency.onReward(item.num, "qianDao");
                                                        Map<String, Object> map2 = new TreeMap<String, Object>();
                                                        map2.put("shuLiang", String.valueOf(item.num));
                                                        map2.put("yuanYin", "qianDao");
                                                        TalkingDataGA.onEvent("huozengZS", map2);
                                                    }
                                                }
                                                // Claimed: the button and panel stop appearing for
                                                // this day.
                                                qianDaoPermit[day - 1] = false;
                                                awardAni.toShow(qianDaoItem, 0);
                                                AniFace_QianDao.setSkin("" + day);
                                                AniFace_QianDao.setAniSt("close", null);
                                                teachInterface.Show(1);
                                                save();
                                            }
                                        }
                                    }
                                } else if (showXinShou) {
                                    String str = AniFace_XinShou.touchUpBox(x, y);
                                    if (str != null) {
                                        if (str.equals("button_close")) {
                                            AniFace_XinShou.setAniSt("close", null);
                                        } else if (str.equals("lingqu")) {
                                            // The beginner pack's source code depends on the last
                                            // mode played.
                                            switch (gameState) {
                                                case UNLIMITEDMODE:
                                                    pay(6, 17);
                                                    break;
                                                case STATE_GAME:
                                                    pay(6, 6);
                                                    break;
                                            }
                                        }
                                    }
                                } else if (showPlayMode) {
                                    String str = AniFace_Mode.touchUpBox(x, y);
                                    if (str != null) {
                                        if (str.equals("button_close")) {
                                            AniFace_Mode.setAniSt("close", null);
                                            showPlayMode_info = false;
                                        }
                                        // button_ks starts the timed game, button_jx continues a
                                        // saved story game, and the new-game button asks for
                                        // confirmation only when a save exists.
                                        if (str.equals("button_ks")) {
                                            D_task_Score = 0;
                                            openGame(UNLIMITEDMODE);
                                            showPlayMode_info = false;
                                            showPlayMode = false;
                                        }
                                        if (str.equals("button_jx") && isLoaded) {
                                            openGame(STATE_GAME_CONTINUE);
                                            showPlayMode_info = false;
                                            showPlayMode = false;
                                        }
                                        if (isLoaded) {
                                            if (str.equals("button_xyx")) {
                                                showConfirmBox(0);
                                            }
                                        } else {
                                            if (str.equals("button_xyx_2")) {
                                                openGame(STATE_GAME);
                                                showPlayMode_info = false;
                                                showPlayMode = false;
                                            }
                                        }
                                    }
                                } else {
                                    String st = AniFace_BigMap.touchUpBox(x, y);
                                    if (st != null) {
                                        // The game entry shows skin 1 with a saved story game and
                                        // skin 2 without.
                                        if (st.equals("game")) {
                                            if (isLoaded)
                                                AniFace_Mode.setSkin("1");
                                            else
                                                AniFace_Mode.setSkin("2");//新手模式
                                            AniFace_Mode.setAniSt("open", "jingzhi");
                                            showPlayMode = true;
                                        } else if (st.equals("bag")) {
                                            openBag();
                                        } else if (st.equals("shop")) {
                                            openShop();
                                        } else if (st.equals("vip")) {
                                            openTaskInterface();
                                        } else if (st.equals("pet")) {
                                            openPet();
                                        }
                                    }
                                    if (xinshouTime > 1 && libaoPermit[2]) {
                                        if (lb_xinshou.touchUp(x, y)) {
                                            openXinShou();
                                        }
                                    }
                                    // Opening the sign-in panel by hand shows the skin for day -
                                    // 1.
                                    if (qianDaoPermit[day - 1]) {
                                        if (mapb_qiandao.touchUp(x, y)) {
                                            AniFace_QianDao.setAniSt("open", "jingzhi");
                                            AniFace_QianDao.setSkin("" + (day - 1));
                                            showQianDao = true;
                                        }
                                    }
                                }
                                break;
                            case STATE_GAME:
                            case UNLIMITEDMODE:
                                if (mapLoading) {

                                } else {
                                    if (blocked) {

                                    } else {
                                        // Failure panel: close returns to the map and abandons a
                                        // story run; restart enters the same mode again.
                                        if (showShiBai) {
                                            String str = AniFace_ShiBai.touchUpBox(x, y);
                                            if (str != null) {
                                                if (str.equals("button_close")) {
                                                    AniFace_ShiBai.setAniSt("close", null);
                                                    showShiBai_info = false;
                                                    showShiBai = false;
                                                    if (state == STATE_GAME)
                                                        D_task_level = 0;
                                                    if (state == STATE_GAME)
                                                        isLoaded = false;
                                                    save();
                                                    setState(STATE_BIGMAP);
                                                } else if (str.equals("button_cxks")) {
                                                    AniFace_ShiBai.setAniSt("close", null);
                                                    showShiBai_info = false;
                                                    switch (state) {
                                                        case STATE_GAME:
                                                            D_task_level = 0;
                                                            setState(STATE_GAME);
                                                            break;
                                                        case UNLIMITEDMODE:
                                                            setState(UNLIMITEDMODE);

                                                            break;
                                                    }
                                                }
                                            }
                                        } else if (showFail) {
                                            String str = AniFace_Fail.touchUpBox(x, y);
                                            if (str != null) {
                                                if (str.equals("button_jxtg")) {
                                                    AniFace_Fail.setAniSt("close", null);
                                                    useRelive();
                                                }
                                                if (str.equals("button_close")) {
                                                    itemIndex = 0;
                                                    AniFace_Fail.setAniSt("close", null);
                                                    // Giving up costs pet experience by form (fail[]),
                                                    // floored at 0, then shows the final failure panel.
                                                    petExp[selectPetType] = (petExp[selectPetType] - fail[petShape[selectPetType]] >= 0) ? (petExp[selectPetType] - fail[petShape[selectPetType]]) : 0;
                                                    showShiBai();
                                                }
                                            }
                                        } else if (showPopMenu) {
                                            String str = AniFace_Stop.touchUpBox(x, y);
                                            if (str != null) {
                                                // Back to the map; a timed game is logged as failed
                                                // because of the pause.
                                                if (str.equals("button_zcd")) {
                                                    AniFace_Stop.setAniSt("close", null);
                                                    showPopMenu = false;
                                                    //存档
                                                    save();
                                                    if (state == UNLIMITEDMODE)
                                                        TDGAMission.onFailed("WJ" + reNameLevel(level + 1), "youXiZanTing");
                                                    setState(STATE_BIGMAP);
                                                }
                                                // Sound toggle: the skin shows the new sound state
                                                // with the current tap mode.
                                                if (str.equals("button_sy")) {
                                                    //音乐开关
                                                    if (soundEnabled) {
                                                        if (isDoubleContrl) {
                                                            AniFace_Stop.setSkin("2_sy_2_qh_1");
                                                        } else {
                                                            AniFace_Stop.setSkin("4_sy_2_qh_2");
                                                        }
                                                        soundEnabled = false;
                                                        musicPause(MUSIC_GAME);
                                                        save();
                                                    } else { //按钮显示音乐开启效果
                                                        if (isDoubleContrl) {
                                                            AniFace_Stop.setSkin("1_sy_1_qh_1");
                                                        } else {
                                                            AniFace_Stop.setSkin("3_sy_1_qh_2");
                                                        }
                                                        soundEnabled = true;
                                                        musicPause(MUSIC_GAME);
                                                        save();
                                                    }
                                                }
                                                // Tap mode toggle: the skin shows the new tap mode
                                                // with the current sound state.
                                                if (str.equals("button_qh")) {
                                                    if (isDoubleContrl) {
                                                        if (soundEnabled)
                                                            AniFace_Stop.setSkin("3_sy_1_qh_2");
                                                        else
                                                            AniFace_Stop.setSkin("4_sy_2_qh_2");
                                                        isDoubleContrl = false;
                                                    } else {
                                                        if (soundEnabled)
                                                            AniFace_Stop.setSkin("1_sy_1_qh_1");
                                                        else
                                                            AniFace_Stop.setSkin("2_sy_2_qh_1");
                                                        isDoubleContrl = true;
                                                    }
                                                }
                                                if (str.equals("button_close")) {
                                                    AniFace_Stop.setAniSt("close", null);
                                                    u_mode_time.start();
                                                    //关闭暂停菜单，继续游戏
                                                }
                                            }
                                        } else if (showAward) {

                                        } else if (!isCastSkill || selectPetType == 0) {
                                            // Game buttons; the bag button is hidden while the
                                            // level-end reward shows.
                                            if (!awardAni.endReward) {
                                                if (uib_bag.touchUp(x, y))
                                                    openBag();
                                            }
                                            if (uib_job.touchUp(x, y)) {
                                                u_mode_time.pause();
                                                openTaskInterface();
                                            }
                                            if (b_pause.touchUp(x, y))
                                                openPopMenu();
                                            if (uib_pet.touchUp(x, y))
                                                openPet();
                                            if (uib_shop.touchUp(x, y)) {
                                                u_mode_time.pause();
                                                openShop();
                                            }
                                            if (state != UNLIMITEDMODE) {
                                                if (uib_itemcz.touchUp(x, y)) {
                                                    // A second press of the hammer button leaves hammer
                                                    // mode.
                                                    if (itemIndex == 1) {
                                                        itemIndex = 0;
                                                    } else {
                                                        u_mode_time.pause();
                                                        clearSelected();
                                                        useSmash();
                                                    }
                                                    // break leaves the state switch, so the pet and
                                                    // skill buttons are not also checked.
                                                    break;
                                                } else if (uib_itemjh.touchUp(x, y)) {
                                                    u_mode_time.pause();
                                                    clearSelected();
                                                    itemIndex = 0;
                                                    useInterchange();
                                                    break;
                                                }
                                            } else {
                                                if (!ITEM_BOMB && uib_itembl.touchUp(x, y)) {
                                                    useBomb();
                                                    break;
                                                } else if (!ITEM_LUCKY && uib_itemxy.touchUp(x, y)) {
                                                    useLucky();
                                                    break;
                                                }
                                            }
                                            // The skill button casts; otherwise a release on the
                                            // pet opens the pet screen.
                                            if (petFight[selectPetType] && petSkillb[selectPetType].touchUp(x, y)) {
                                                u_mode_time.pause();
                                                toCastPetSkill();
                                            } else if (allPet[selectPetType][petShape[selectPetType]].touchUp(x, y))
                                                openPet();
                                        }
                                    }
                                }
                                break;

                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return true;
    }
	
	/**
	 * Sets haveTaskCanLq from the daily tasks on offer: the first one finished but unclaimed sets
	 * it and stops the loop; otherwise each checked task clears it.
	 */
	public void haveTaskCanLq(){
		for(int i=0;i<D_taskInfoId.length;i++){
			int id = D_taskInfoId[i];
			if(!D_taskHaveGet[id]){
				if(D_taskFinished[id]){
					haveTaskCanLq = true;
					break;
				}else{
					haveTaskCanLq = false;
				}
			}else{
				haveTaskCanLq = false;
			}
		}
	}

	/**
	 * Pads to at least three digits: 7 gives "007", 42 gives "042", 123 stays "123".
	 */
	public String reNameLevel(int level){
		String str=String.valueOf(level);
		switch (str.length()) {
		case 1:
			str="00"+level;
			break;
		case 2:
			str="0"+level;
			break;
		default:
			break;
		}
		return str;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	public int getState() {
		return state;
	}

	public void setState(int state) {
		// Runs the entry work for the new state, then stores it; the game states also record
		// gameState and rebuild the partner icons.
		switch (state) {
		// The logo starts its 2 s timer and queues asset group 0.
		case STATE_LOGO:
			logoTimer.reset();
			logoTimer.start();
			assetManager.loading(0);
			break;
		case STATE_LOADING0:
			assetManager.loading(1);
			break;
		case STATE_MAIN_MENU:
			Log.d("soundEnabled","soundEnabled"+soundEnabled);
			loadSoundSetting();
			Log.d("soundEnabled","soundEnabled"+soundEnabled);
			playMusic(MUSIC_OPEN, true);
			break;
		case STATE_LOADING1:
			assetManager.loading(3);
			break;
		case STATE_BIGMAP:
			assetManager.loading(4);
			// The map loads group 4 synchronously, so stage 4 can build at once.
			assetManager.finishLoading();
			loadingRes(4);
	    	 // Teaching steps 0 and 8 open on reaching the map.
	    	 switch (teachInterface.st) {
				case 0:
					teachInterface.Show(0);
					break;
				case 8:
					teachInterface.Show(8);
					break;
			}
	    	 sysTime.setToNow();
			// Day stamp: year×10000 + (0-based month + 1)×100 + day of month.
			int nowDay = sysTime.year * 10000 + (sysTime.month+1) * 100  + (sysTime.monthDay);
			System.out.println("lastDay===================="+ lastDay);
			// A new day resets the daily tasks and counters and advances the sign-in day by one,
			// up to 7, only if the current day's reward was claimed.
			if(lastDay != nowDay){
				lastDay = nowDay;
				taskInterface.resDailyTask();
				////////重置部分数值
				D_task_petExp = 0;
				D_task_level = 0;
				D_task_praise = 0;
				D_task_item4Num = 0;
				D_task_item1Num = 0;
				D_task_star = 0;
				D_task_Score = 0;
				
				if(day<7){
		    		 if(!qianDaoPermit[day-1]){
		    			 day += 1;
		    		 }
		    	 }
				qd_permition = true;
			}
			System.out.println("s===================="+ nowDay);
	    	 // On a new day the sign-in panel opens if the day's reward is unclaimed; otherwise
	    	 // teaching step 1 may show.
	    	 if(qd_permition){
					if(qianDaoPermit[day-1]){
						AniFace_QianDao.setSkin(""+(day-1));
						AniFace_QianDao.setAniSt("open","jingzhi");
						showQianDao = true;
					}else{
						teachInterface.Show(1);
					}
			 }else{
				 teachInterface.Show(1);
			 }
	    	 
	    	playMusic(MUSIC_OPEN, true);
	    	

			// Leftover animations and effects from a game are dropped on reaching the map.
			aniList.clear();
			for(int i=0;i<particleList.size();i++){
				particleList.get(i).dispose();
			}

			ring.toHide();
			finger2.toHide();
			particleList.clear();
			antTimer.reset();
			antTimer.start();
			break;
		case STATE_LOADING2:
			assetManager.loading(5);
			break;
		case STATE_GAME:
			// New story game from level 0 with score 0; isLoaded stays false until the first clear
			// saves it.
			if(xinshouTime<2)xinshouTime++;
			showSign=false;
			playMusic(MUSIC_GAME,true);
			skillExpIndex=0;
			skillExp=0;
			level = 0;
			score = 0;
			starConsume = 0;
			interchangeConsume = 0;
			smashConsume = 0;
			isLoaded=false;
			
			ring.toHide();
			finger2.toHide();
			initMap();
			if(teachInterface.st==7)teachInterface.Show(7);

			TDGAMission.onBegin("CG"+reNameLevel(level+1));
			break;
		// Continue: state here is the parameter, so setting it to STATE_GAME makes the field
		// become STATE_GAME below. load() runs while the field still holds STATE_LOADING2, so it
		// reads the saved level and board.
		case STATE_GAME_CONTINUE:
			showSign=false;
			playMusic(MUSIC_GAME,true);
			state=STATE_GAME;
			load();
			if(xinshouTime<2)xinshouTime++;
			if (skillExp == 100) {
				ring.toShow();
				finger2.toShow();
			}

			// A level saved after its goal was reached plays the win again.
			if(tmpScore>=getCondition()){
				win();
			}
			break;
		// Timed game: level and score may resume from a checkpoint (loadLastMode2Data()) before
		// the board is dealt.
		case UNLIMITEDMODE:
			if(xinshouTime<2)xinshouTime++;
			u_mode_time.setMillis(0);
			u_mode_time.reset();
			showSign=false;
			playMusic(MUSIC_GAME,true);
			skillExpIndex=0;
			skillExp=0;
			level = 0;
			score = 0;
			starConsume = 0;
			ITEM_BOMB = false;
			ITEM_LUCKY = false;
			ring.toHide();
			finger2.toHide();
			loadLastMode2Data();
			initMap();
			TDGAMission.onBegin("WJ"+reNameLevel(level+1));
		default:
			break;
		}
		// Stores the state after the entry work, so code above still sees the previous one.
		this.state = state;
		switch (this.state) {
		case STATE_GAME:
		case UNLIMITEDMODE:
			gameState=this.state;
			updateHavePetIcon();
			break;
		}
	}
	/**
	 * Snapshots the story game for save(): counters and a new Block per cell (id, cell, offset),
	 * so later board changes don't alter the snapshot.
	 */
	public void saveLastMode1Data(){
		Log.d("save"," saveLastMode1Data");
		lastSkillExp = skillExp;
		lastSkillExpIndex = skillExpIndex;
		lastScore = score;
		lastAddScore = addScore;
		lastLevel=level;
		lastTmpScore = tmpScore;
		for (int i = 0; i < lastMap.length; i++) {
			for (int j = 0; j < lastMap[i].length; j++) {
				Block b=map[i][j];
				if (b==null) {
					lastMap[i][j] =null;
				} else {
					lastMap[i][j] = new Block(b.getId(), b.getCol(), b.getRow(),b.getOffsetY());
				}
			}
		}
	}
	/**
	 * Resumes the timed game at the best level rounded down to a multiple of 4, with the previous
	 * level's goal as score. Example: best level 9 gives level 8 and score getCondition(7) =
	 * 8×2500-3500 = 16 500; best levels 1 to 3 give no resume.
	 */
	public void loadLastMode2Data(){
		if(maxMode2Level>0){
			int lv=maxMode2Level-maxMode2Level%4;
			if(lv>0){
				level=lv;
				score=getCondition(lv-1,UNLIMITEDMODE);
			}
		}
	}
	/**
	 * Helpers take a top-left y in the 720×1280 space and flip it for libGDX's bottom-left origin:
	 * a 100-high texture at y 0 gets its bottom at 1180.
	 */
	public static void drawTexture(SpriteBatch spriteBatch, Texture texture,
			float x, float y) {
		spriteBatch.draw(texture, x, 1280.0F - y - texture.getHeight());
	}
	/**
	 * Centres the texture on (x, y).
	 */
	public static void drawTextureCenter(SpriteBatch spriteBatch, Texture texture,
			float x, float y) {
		spriteBatch.draw(texture, x-texture.getWidth()/2, 1280.0F - y - texture.getHeight()/2);
	}
	/**
	 * Mirrors with scale -1, shifting x left by the width and negating the angle; the pivot is
	 * given from the top-left and flipped to h - specialY.
	 */
	public static void drawRotateTextureRegion(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y,int specialX,int specialY,boolean mirror,int rotate) {
		int w=textureRegion.getRegionWidth();
		int h=textureRegion.getRegionHeight();
		spriteBatch.draw(textureRegion, mirror?x-w:x, 1280.0F - y - h,specialX,h-specialY,
				w, h, mirror?-1:1, 1, mirror?rotate*-1:rotate);
	}
	/**
	 * Draws only a srcWidth×srcHeight part; the bars grow by passing a variable width.
	 */
	public static void drawTexture(SpriteBatch spriteBatch, Texture texture,
			float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
		spriteBatch.draw(texture, x, 1280.0F - y - texture.getHeight(),
				srcX, srcY, srcWidth, srcHeight);
	}

	/**
	 * Scaled draws keep the region's centre: a 100-wide region at scale 1.2 starts 10 px further
	 * left. A negative width mirrors it; setCenter moves x left by half the width.
	 */
	public static void drawTextureRegion(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y, float scale,boolean setCenter,boolean setMirror) {
		if (scale == 1&&!setMirror) {
			spriteBatch.draw(textureRegion, x+(setCenter?-textureRegion.getRegionWidth()/2:0),
					1280.0F - y - textureRegion.getRegionHeight());
		} else {
			float of = 0;
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float h2 = h *scale;
			float w2 = w * scale *(setMirror?-1:1);
			if(setCenter){
				of = -w/2;
			}
			spriteBatch.draw(textureRegion, x+of -(w2 - w) / 2f, 1280.0F - y
					- textureRegion.getRegionHeight() - (h2 - h)
					/ 2f, w2,h2);
		}
	}

	public static void drawTextureRegionTL(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y, float scale) {
		drawTextureRegion( spriteBatch,  textureRegion,
				 x,  y,  scale,false,false);
	}

	public static void drawTextureRegionTL(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y) {
		drawTextureRegion( spriteBatch,  textureRegion,
				 x,  y,  1
				, false, false);
	}

	/**
	 * Centred draw with separate x and y scale and optional mirroring, the centre kept fixed.
	 */
	public static void drawTextureRegionCenter2(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y, float scaleX,float scaleY, boolean mirror) {
		if (scaleX == 1&&!mirror&&scaleY==1) {
			spriteBatch.draw(textureRegion, x - textureRegion.getRegionWidth()
					/ 2, 1280.0F - y - textureRegion.getRegionHeight() / 2);

		}  else {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float w2 = w * scaleX*(mirror?-1:1);
			float h2 =h*scaleY;
			spriteBatch.draw(textureRegion, x- w / 2
					- (w2 - w) / 2f, 1280.0F - y
					- h / 2
					- (h2 - h) / 2f, w2,h2);
		}
	}
	/**
	 * Centred draw; the scaled path keeps the centre, a negative width mirrors.
	 */
	public static void drawTextureRegionCenter(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y, float scale, boolean mirror) {
		if (scale == 1&&!mirror) {
			spriteBatch.draw(textureRegion, x - textureRegion.getRegionWidth()
					/ 2, 1280.0F - y - textureRegion.getRegionHeight() / 2);

		}  else {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float w2 = w * scale*(mirror?-1:1);
			float h2 =h*scale;
			spriteBatch.draw(textureRegion, x- w / 2
					- (w2 - w) / 2f, 1280.0F - y
					- h / 2
					- (h2 - h) / 2f, w2,h2);
		}
	}
	/**
	 * Mirrors on either axis through a negative size; always takes the scaled path.
	 */
	public static void drawTextureRegionCenter(SpriteBatch spriteBatch,
			TextureRegion textureRegion, float x, float y, float scale,boolean X,boolean Y) {
			 {
				int w = textureRegion.getRegionWidth();
				int h = textureRegion.getRegionHeight();
				float w2 = w * scale*(X?-1:1);
				float h2 =h * scale*(Y?-1:1);
				spriteBatch.draw(textureRegion, x- w / 2
						- (w2 - w) / 2f, 1280.0F - y
						- h / 2
						- (h2 - h) / 2f, w2,h2);
			}
	}



	public static void drawTextureRegionCenter(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y, float scale) {
		drawTextureRegionCenter( spriteBatch,  textureRegion,x,y,
				scale,false);
	}
	public static void drawTextureRegionCenter(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y) {
		drawTextureRegionCenter( spriteBatch,  textureRegion,x,y,
				1,false);
	}

	/**
	 * Splits number into digits by powers of ten: 305 gives 3, 0, 5. Centred mode starts half the
	 * total width to the left, measured with digit 0's width.
	 */
	public static void drawTextureNumber(SpriteBatch spriteBatch, TextureRegion[] textureRegion,
			float x, float y,long number, float scale,boolean center) {
		int len = Assistant.getDigit(number);
		int of = 0;
		if(center){
			of = - textureRegion[0].getRegionWidth()* len/2;
		}
		int w=0;
		for (int i = 0; i < len; i++) {
			int n = (int) ((number / Math.pow(10, len - i - 1)) % 10);
			drawTextureRegion(spriteBatch, textureRegion[n],
					of+x + w*i, y, scale,false,false);
			w = textureRegion[n].getRegionWidth();
		}
	}

	/**
	 * PNG-encodes an Android Bitmap at quality 100.
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	/**
	 * Four bitmap fonts, data/font0 to font3; the drawPngString helpers pick one by index.
	 */
	private void initFont(){
		bitmapfont = new BitmapFont[4];
		for(int i=0;i<bitmapfont.length;i++) bitmapfont[i] = new BitmapFont(Gdx.files.internal("data/font"+i+".fnt"), Gdx.files.internal("data/font"+i+".png"), false); 
	}
	/**
	 * Colour is RGBA8888 (-1 is opaque white); the text is measured at the set scale and centred
	 * on (x, y).
	 */
	public static void drawPngStringCenter(SpriteBatch spriteBatch, String str, float scaleXY, int color, int x, int y,int index) {
		bitmapfont[index].getData().setScale(scaleXY);
		bitmapfont[index].setColor(new Color(color));
			float w=new GlyphLayout(bitmapfont[index], str).width;
			float h=new GlyphLayout(bitmapfont[index], str).height;
			bitmapfont[index].draw(spriteBatch, str, x-w/2, 1280-y-h/2);
	}
	/**
	 * Same, with the alpha given apart from the colour.
	 */
	public static void drawPngStringCenter(SpriteBatch spriteBatch, String str, float scaleXY, int x, int y,int color,float alpha,int index) {
		bitmapfont[index].getData().setScale(scaleXY);
		Color fontColor=new Color(color);
		fontColor.a=alpha;
		bitmapfont[index].setColor(fontColor);
			float w=new GlyphLayout(bitmapfont[index], str).width;
			float h=new GlyphLayout(bitmapfont[index], str).height;
			bitmapfont[index].draw(spriteBatch, str, x-w/2, 1280-y-h/2);
	}
	/**
	 * Draws with (x, y) as the text's top-left corner.
	 */
	public static void drawPngStringTL(SpriteBatch spriteBatch, String str, float scaleXY, int color, int x, int y,int index) {
		bitmapfont[index].getData().setScale(scaleXY);
		bitmapfont[index].setColor(new Color(color));
			bitmapfont[index].draw(spriteBatch, str, x, 1280-y);
	}
	public static void drawPngStringML(SpriteBatch spriteBatch, String str, float scaleXY, int color, int x, int y,int index) {
		bitmapfont[index].getData().setScale(scaleXY);
		bitmapfont[index].setColor(new Color(color));
		bitmapfont[index].draw(spriteBatch, str, x, 1280-y);
	}
	/**
	 * Splits str into lines of len characters, Hmargin apart: 20 characters with len 9 gives lines
	 * of characters 0–8, 9–17 and 18–19.
	 */
	public static void drawPngStringTL(SpriteBatch spriteBatch, String str, float scaleXY, int color, int x, int y,int index,int len,int Hmargin) {
		bitmapfont[index].getData().setScale(scaleXY);
		bitmapfont[index].setColor(new Color(color));
			int count=(int) Math.ceil((double)str.length()/len);
			for(int i=0;i<count;i++){
				if(i<count-1){
					bitmapfont[index].draw(spriteBatch, str, x, 1280-(y+i*Hmargin),i*len,(i+1)*len,0,Align.left,false);
				}else{
					bitmapfont[index].draw(spriteBatch, str, x, 1280-(y+i*Hmargin),i*len,str.length(),0,Align.left,false);
				}
			}
	}
	/**
	 * Textures are looked up by file name in the loaded groups, so the group holding the file must
	 * still be loaded.
	 */
	public static Texture getTexturePng(String imgName) {
		return assetManager.get(imgName+".png");
	}
	public static Texture getTextureJpg(String imgName) {
		return assetManager.get(imgName+".jpg");
	}
	/**
	 * Region lookup by name in an atlas.
	 */
	public static TextureRegion getTextureRegion(TextureAtlas atlas, String imgName) {
		return atlas.findRegion(imgName);
	}
	/**
	 * Starts a level: resets the per-level flags and timers, restarts tmpScore from score, drops
	 * every effect with its parallel score list and indexes, deals a new board and plays the level
	 * banner (Animation 6), whose end unblocks input.
	 */
	public void initMap(){
		isFail=false;
		mapLoading=true;
		u_mode_time.setMillis(0);
		u_mode_time.reset();
		tmpScore=score;
		showTip = false;
		hideBlock = false;
		hideCount=false;
		showAward = false;
		account = false;
		itemIndex=0;
		awardIndex = 0;
		predictedCount = 0;
		addScore=0;
		
		// Effects are disposed before the lists are cleared.
		for(int i=0;i<particleList.size();i++){
			System.out.println("pppppppppppppppppp");
			particleList.get(i).dispose();
		}
		for(int i=0;i<skillParticleEffectList.size();i++){
			System.out.println("llllllllllllllllllll");
			skillParticleEffectList.get(i).dispose();
		}
		for(int i=0;i<scoreParticleEffectList.size();i++){
			System.out.println("llllllllllllllllllll");
			scoreParticleEffectList.get(i).dispose();
		}
		for(int i=0;i<pScoreParticleEffectList.size();i++){
			System.out.println("llllllllllllllllllll");
			pScoreParticleEffectList.get(i).dispose();
		}
		aniList.clear();
		particleList.clear();
		skillParticleEffectList.clear();
		scoreParticleEffectList.clear();
		pScoreParticleEffectList.clear();
		blockScore.clear();
		PetPartnerScore .clear();
		blockScore_index = 0;
		PetPartnerScore_index = 0;
		resetMap();
		// The banner slides in from x 1220 after 800 ms, holds 1.5 s and leaves to -1000; its end
		// restarts the timed clock.
		Animation ani = new Animation(6, 1220, 640, 1,
				0, true, this);
		ani.addTask(AnimationTask.delay(800, 1, 0, true, 0));
		ani.addTask(AnimationTask.move(360,
				640, 1, 200, 0));
		ani.addTask(AnimationTask.delay(1500, 1, 0, false, 0));
		ani.addTask(AnimationTask.move(-1000, 640, 1,
				200, 0));
		aniList.add(ani);
	
	}
	/**
	 * Fills every cell with a random colour 0 to 4. The last Block argument is (row - 10)×102
	 * minus up to 30: row 0 gets -1020 to -1050, row 9 -102 to -132.
	 */
	public void resetMap() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				map[i][j] = new Block(Assistant.getRandomInt(0, 4), j, i,offsetY,  (i-10)*102+Assistant.getRandomInt(-30, 0));
			}
		}
	}
	/**
	 * Timed-game refill of empty cells only, with the same value plus 1000 (40×25).
	 */
	public void completionMap(){
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(map[i][j]==null){
					map[i][j] = new Block(Assistant.getRandomInt(0, 4), j, i,offsetY,  (i-10)*102+Assistant.getRandomInt(-30, 0)+40*25);
				}
			}
		}
	
	}
	/**
	 * Burst effect named after the block id ("<id>.p") at the block centre, with the break sound.
	 */
	public void addBlockKillFX(Block block) {
		ParticleEffect effect = new ParticleEffect(assetManager.get(block.getId()+".p",ParticleEffect.class));
		effect.setPosition(block.getX()+18*2,1280- (block.getY() + 18*2));
		effect.start();
		particleList.add(effect);
		playSound(SOUND_BROKEN);
	}
	/**
	 * Removes every selected block, compacts the board and returns the count.
	 */
	public int detonateSelected() {
		predictedCount =0;
		int count = 0;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (null!=map[i][j]&&map[i][j].isSelected()) {
					killBlock(map[i][j]);
					count++;
				}
			}
		}
		repairMap();
		return count;
	}
	/**
	 * Drops every outline and the shown group size.
	 */
	public void clearSelected() {
		predictedCount = 0;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(null!=map[i][j]){
					map[i][j].setSelected(false, false);
				}
			}
		}
	}
	/**
	 * Compacts the board in two passes, then checks for moves. First each column falls: scanning
	 * rows 8 up to 0, a block drops by the empty cells directly below it. Then columns shift left
	 * by the number of empty columns before them: with columns 2 and 5 empty, column 3 moves to 2
	 * and column 6 to 4.
	 */
	public void repairMap() {
		for (int i = 0; i < 10; i++) {
			for (int j = 8; j >= 0; j--) {
				if (map[j][i] != null) {
					int step = 0;
					for (int k = j + 1; k < 10; k++) {
						if (map[k][i] == null) {
							step++;
						} else {
							break;
						}
					}
					if (step > 0) {
						map[j + step][i] = map[j][i];
						map[j][i].move(0, step);
						map[j][i] = null;
					}
				}
			}
		}
		// step2 grows after each column found empty, so later columns shift by all empty columns
		// before them.
		int step2 = 0;
		for (int i = 0; i < 10; i++) {
			int count=0;
			for (int j = 0; j < 10; j++) {
				if(map[j][i]==null){
					count++;
				}else{
					if (step2 > 0) {
						map[j][i- step2] = map[j][i];
						map[j][i].move(-step2, 0);
						map[j][i] = null;
					}
				}
			}
			if(count==10){
				step2++;
			}
		}
		// No adjacent pair left: show the bonus box and start the clear animation (id 9), which
		// leads to the countdown and the leftover removal.
		if (isGameOver()) {
			getBlockCount();
			showTip = false;
			showAward = true;
			Animation ani =new Animation(9, 0, 0, 1, 0, true, this);
			ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
			aniList.add(ani);
			playSound(SOUND_CLEAR);
		} 
	}
	/**
	 * True when no block matches its upper or left neighbour; checking those two directions covers
	 * every adjacent pair.
	 */
	public boolean isGameOver() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (null!=map[i][j] &&
						((i > 0 && map[i - 1][j] != null
								&& map[i][j].getId() == map[i - 1][j].getId())
						||
						(j > 0 && map[i][j - 1] != null
						&& map[i][j].getId() == map[i][j - 1].getId())))
					return false;
				}
			}
		return true;
	}

	/**
	 * Goal for the current level. Story: a table for levels 0 to 7, then linear pieces; level 8
	 * needs 9×2500-6000 = 16 500, level 20 needs 21×3000-16000 = 47 000. Timed: a table for 0 to
	 * 4, then level 5 needs 6×2500-3500 = 11 500.
	 */
	public int getCondition() {
		// state 8 使用第二套分数表
		if (state != UNLIMITEDMODE) {
			switch (level) {
			case 0:
				return 1000;
			case 1:
				return 2500;
			case 2:
				return 4000;
			case 3:
				return 6200;
			case 4:
				return 8000;
			case 5:
				return 10000;
			case 6:
				return 12000;
			case 7:
				return 14000;
			default:
				int cond = 0;
				// Pieces by 1-based level: above 40, above 30, above 20, else.
				if (level + 1 > 40) {
					cond = (int) ((level + 1) * 4000) - 51000;
				} else if (level + 1 > 30) {
					cond = (int) ((level + 1) * 3500) - 31000;
				} else if (level + 1 > 20) {
					cond = (int) ((level + 1) * 3000) - 16000;
				} else {
					cond = (int) ((level + 1) * 2500) - 6000;
				}
				return cond;
			}
		} else {
			switch (level) {
			case 0:
				return 1000;
			case 1:
				return 2500;
			case 2:
				return 5000;
			case 3:
				return 7000;
			case 4:
				return 9000;
			default:
				int cond = 0;
				if (level + 1 > 30) {
					cond = (int) ((level + 1) * 4000) - 33500;
				} else if (level + 1 > 20) {
					cond = (int) ((level + 1) * 3500) - 18500;
				} else if (level + 1 > 10) {
					cond = (int) ((level + 1) * 3000) - 8500;
				} else {
					cond = (int) ((level + 1) * 2500) - 3500;
				}
				return cond;
			}
		}
	}

	/**
	 * Same tables for any level and mode, with level -1 giving 0 so the progress bar starts level
	 * 0 at zero.
	 */
	public int getCondition(int level, int state) {

		if (state != UNLIMITEDMODE) {
			switch (level) {
			case -1:
				return 0;
			case 0:
				return 1000;
			case 1:
				return 2500;
			case 2:
				return 4000;
			case 3:
				return 6200;
			case 4:
				return 8000;
			case 5:
				return 10000;
			case 6:
				return 12000;
			case 7:
				return 14000;
			default:
				int cond = 0;
				if (level + 1 > 40) {
					cond = (int) ((level + 1) * 4000) - 51000;
				} else if (level + 1 > 30) {
					cond = (int) ((level + 1) * 3500) - 31000;
				} else if (level + 1 > 20) {
					cond = (int) ((level + 1) * 3000) - 16000;
				} else {
					cond = (int) ((level + 1) * 2500) - 6000;
				}
				return cond;
			}
		} else {
			switch (level) {
			case -1:
				return 0;
			case 0:
				return 1000;
			case 1:
				return 2500;
			case 2:
				return 5000;
			case 3:
				return 7000;
			case 4:
				return 9000;

			default:
				int cond = 0;
				if (level + 1 > 30) {
					cond = (int) ((level + 1) * 4000) - 33500;
				} else if (level + 1 > 20) {
					cond = (int) ((level + 1) * 3500) - 18500;
				} else if (level + 1 > 10) {
					cond = (int) ((level + 1) * 3000) - 8500;
				} else {
					cond = (int) ((level + 1) * 2500) - 3500;
				}
				return cond;
			}
		}

	}

	/**
	 * True while any block is still sliding.
	 */
	public boolean isMoving() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null && map[i][j].isMoving()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when at least one cell holds a block.
	 */
	public boolean isHaveBlock() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Number of blocks on the board.
	 */
	public int getBlockCount() {
		int count = 0;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Flood fill through same-id neighbours, marking each visited block so it is counted once.
	 * Every block reached through a neighbour is selected; the start block only when the group has
	 * more than one, so a lone block stays unselected.
	 */
	public int searchSameIdBlock(int id, int col, int row, boolean isSelected) {
		int block_count = 0;
		if (col < 0 || row < 0 || row >= 10
				|| col >= 10 || map[row][col] == null) {
			return block_count;
		}
		if (map[row][col].isMarked() || map[row][col].getId() != id) {
			return block_count;
		}
		map[row][col].setMarked(true);
		block_count++;
		block_count += searchSameIdBlock(id, col - 1, row, false);
		block_count += searchSameIdBlock(id, col + 1, row, false);
		block_count += searchSameIdBlock(id, col, row - 1, false);
		block_count += searchSameIdBlock(id, col, row + 1, false);

		// Only the first call passes isSelected true; recursive calls always select.
		if (!isSelected || block_count > 1) {
			map[row][col].setSelected(true, true);
		}
		return block_count;
	}

	/**
	 * Star price of one pet skill cast.
	 */
	public int skillStar() {
		return 20;
	}

	/**
	 * Random occupied cell, found by retrying random cells; null on an empty board.
	 */
	public Block getRandBlock() {
		if (!isHaveBlock()) {
			return null;
		}
		int y = Assistant.getRandomInt(0, 9);
		int x = Assistant.getRandomInt(0, 9);
		Block b = map[y][x];
		while (b == null) {
			y = Assistant.getRandomInt(0, 9);
			x = Assistant.getRandomInt(0, 9);
			b = map[y][x];
		}
		return b;

	}

	/**
	 * Burst effect, then empties the block's cell; null is ignored.
	 */
	public void killBlock(Block b) {
		if (b == null) {
			return;
		}
		addBlockKillFX(b);
		map[b.getRow()][b.getCol()] = null;
	}

	/**
	 * Pays for a cast: a full charge first, then a skill item, then skillStar() stars; when none
	 * is possible a pack offer opens. Then the cast starts at skillSt 0 with the cards off screen
	 * at ±1200.
	 */
	public void toCastPetSkill() {
		if (isCastSkill) {
			return;
		}
		if ((skillExp != 100) && (itemNum[4] == 0)) {
			if (star < skillStar()) {

				if (state == STATE_GAME) {
					if (libaoPermit[4]) {
						openChaoZhi(13);
					} else {
						openTuiSong(35);
					}
				} else if (libaoPermit[4]) {
					openChaoZhi(18);
				} else {
					openTuiSong(39);
				}
				System.out.println("star < Pets.SKILLNUM");
				return;
			}

		}

		// isCastSkill blocks a second cast until this one finishes.
		skillSt = 0;
		movex0 = -1200;
		movex1 = 1200;
		isCastSkill = true;
		D_task_item4Num++;
		// A full charge is used up and its hints are hidden.
		if (skillExp == 100) {
			skillExp = 0;
			skillExpIndex = 0;
			ring.toHide();
			finger2.toHide();
		} else if (itemNum[4] > 0) {
			useItem(4, 1);
			D_taskFinished[2] = true;
		} else {
			int skillPrice = skillStar();
			if (star >= skillPrice) {
				consumeStar(skillPrice);
				D_taskFinished[23] = true;
				System.out.println("star > skillStar");
				TDGAItem.onPurchase(itemName[4], 1, skillPrice);
			}
		}
	}

	/**
	 * Launches the pet type's effects once its skill animation ends: green and purple pick blocks
	 * with timed effects, yellow runs YELLOWSKILL[1] picks while blocks remain; red and blue are
	 * set up in renderPetSkill(). Restarts skillTime for step 6.
	 */
	public void castPetSkill() {

		skillParticleEffectList.clear();
		System.out.println("castPetSkill!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		int type[] = new int[5];
		type[0] = 1;
		type[1] = 2;
		type[2] = 4;
		type[4] = 3;
		int changeType = type[Assistant.getRandomInt(0, type.length - 1)];

		// 再随机取一个与 changeType 不同的类型，结果不再使用
		int t = type[Assistant.getRandomInt(0, type.length - 1)];
		while (t == changeType) {
			t = type[Assistant.getRandomInt(0, type.length - 1)];
		}

		// Picks by the selected type; red (0) and blue (1) do nothing here.
		switch (selectPetType) {
		case 2:
			g_killBlockList.clear();
			for (int i = 0; i < GREENSKILL[petLv[selectPetType]]; i++) {
				greenSkill_LiZi();
			}
			break;
		case 3:

			for (int i = 0; i < YELLOWSKILL[1][petLv[selectPetType]]; i++) {
				if (!isHaveBlock()) {
					break;
				}
				yellowSkill();
			}

			break;
		case 4:

			purpleSkill();

			break;
		default:
			break;
		}
		skillTime.setMillis(0);
		skillTime.reset();
		skillTime.start();

	}

	/**
	 * Step 6 for green, yellow and purple: after 500 ms (and, for yellow, once every picked block
	 * is taken) the board is compacted, refilled in the timed game, and the cast ends.
	 */
	void updatePetSkill() {
		if (!isCastSkill) {
			return;
		}

		switch (skillSt) {
		case 6:
			switch (selectPetType) {
			case 2:
				if (skillTime.getMillis() > 500)

				{
					if (state == UNLIMITEDMODE) {
						completionMap();
					}
					repairMap();
					isCastSkill = false;
				}
				break;
			case 3:
				if (skillTime.getMillis() > 500 && y_killBlockList.size() == 0) {
					repairMap();
					if (state == UNLIMITEDMODE) {
						completionMap();
					}
					isCastSkill = false;
				}
				break;
			case 4:
				if (skillTime.getMillis() > 500)

				{
					if (state == UNLIMITEDMODE) {
						completionMap();
					}
					repairMap();
					isCastSkill = false;
				}
				break;
			}
			break;
		}
	}

	public void renderBluePetSkill() {

	}

	/**
	 * Draws and advances the cast. The cards move 80 px per frame from ±1200 to 360, which takes
	 * 20 frames, hold for 1 s, then slide out.
	 */
	public void renderPetSkill() {
		if (!isCastSkill) {
			return;
		}
		int sp = 80;
		// The mask dims the board until the cards have left.
		if (skillSt < 4) {
			drawTexture(batch, mask, 0, 0);
		}
		drawTextureCenter(batch, getTexturePng("jnk"), movex0, 640);
		drawTextureRegionCenter(batch, getTextureRegion(TA_NEWSKILL,
				"jn_pet" + selectPetType + petShape[selectPetType]), movex1, 640);
		Pets pet = allPet[selectPetType][petShape[selectPetType]];
		switch (selectPetType) {
		default:
			switch (skillSt) {
			case 0:
				movex0 += sp;
				if (movex0 > 360) {
					movex0 = 360;
				}
				movex1 -= sp;
				if (movex1 < 360) {
					movex1 = 360;
				}
				if (movex0 == 360 && movex1 == 360) {
					skillSt = 2;
					skillTime.setMillis(0);
					skillTime.reset();
					skillTime.start();
				}
				break;
			case 2:
				if (skillTime.getMillis() > 1000) {
					skillSt = 3;
				}
				break;
			// When the cards are out, the type's start action runs: red picks a random target
			// square, blue starts the score roll (Animation 13) with a random score in its level
			// range, the others play their sound.
			case 3:
				movex0 -= sp;
				if (movex0 < -1200) {
					movex0 = -1200;
					skillSt = 4;
				}
				movex1 += sp;
				if (movex1 > 1200) {
					movex1 = 1200;
					skillSt = 4;

					switch (selectPetType) {
					case 0:
						redSkill(getRandBlock());
						break;
					case 1:
						playSound(SOUND_BLUE);
						Animation ani;
						ani = new Animation(13, 360, 600, 0.5f,
								1f, false, this);
						AnimationTask aniTask0 = AnimationTask.scale(2f, 1f,
								900L, 0);

						ani.addTask(aniTask0);
						AnimationTask aniTask1 = AnimationTask.delay(100L, 1f,
								50L, false, 0);
						ani.addTask(aniTask1);
						aniList.add(ani);

						blueSkillScore = Assistant.getRandomInt(
								BLUEMINSCORE[petLv[selectPetType]],
								BLUEMAXSCORE[petLv[selectPetType]]);
						blue_liziEffect.timerStar();
						skillParticleEffectList.add(blue_liziEffect);
						break;
					case 2:
						playSound(SOUND_GREEN);
						break;
					case 3:
						playSound(SOUND_YELLOW);
						break;
					case 4:
						playSound(SOUND_PURPLE);
						break;
					default:
						break;
					}

					// Non-red pets start their skill animation here; red waits for the target in
					// touchDown().
					if (selectPetType != 0) {
						pet.setSt(3);
						if (petShape[selectPetType] != 0) {
							AniFace_Background.setAniSt(
									"pet" + selectPetType
											+ petShape[selectPetType],
									"jingzhi");

						}
					}
				}
				break;
			// Red stays at 4 until the player confirms a target.
			case 4:
				if (selectPetType != 0) {
					skillSt = 5;
				}

				break;
			// After the pet's skill animation: castPetSkill(), and for red a particle from the pet
			// toward the square, offset REDSKILL×36 right and up.
			case 5:
				if (pet.isAniEnd("skill")) {
					System.out.println("pet.isAniEnd=========skill");
					castPetSkill();

					switch (pet.type) {
					case 0:
						LiZiParticleEffect liziEffect = new LiZiParticleEffect(
								petX, petY, 0);
						int offset = REDSKILL[petLv[selectPetType]] * 36;
						liziEffect.setLiziToPostion(
								block_R.getX() + offset,
								block_R.getY() - offset + 72,
								500);
						skillParticleEffectList.add(liziEffect);
						break;
					case 1:

						break;
					default:
						// Types other than red and blue restart the timed clock here; red restarts
						// it when its effect ends, blue in end(Animation) id 14.
						u_mode_time.start();
						break;
					}
					pet.setSt(0);
					skillSt = 6;
				}
				break;
			default:
				break;
			}

			break;
		}

		switch (selectPetType) {
		default:
			break;
		}

	}

	/**
	 * Reads only the first value of the save file, the sound flag; a missing or unreadable file
	 * leaves soundEnabled as it is.
	 */
	public void loadSoundSetting() {
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = activity.openFileInput("R_");
			dis = new DataInputStream(fis);

			soundEnabled = dis.readBoolean();
		} catch (Exception e) {

		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads the save in exactly the order save() writes it, so a change to one must be made to the
	 * other. A missing or short file stops reading at that point and keeps what was read.
	 */
	public void load() {
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = activity.openFileInput("R_");
			dis = new DataInputStream(fis);

			dis.readBoolean(); // the sound flag: the main menu has read it, and its choice stands
			teachEnd0 = dis.readBoolean();
			TPChoice = dis.readInt();
			TUPindex = dis.readInt();
			maxMode2Score = dis.readInt();
			maxMode2Level = dis.readInt();
			lastDay = dis.readInt();
			day = dis.readInt();
			xinshouTime = dis.readInt();
			gameState = dis.readInt();
			star = dis.readInt();
			starConsume = dis.readInt();
			interchangeConsume = dis.readInt();
			smashConsume = dis.readInt();

			isLoaded = dis.readBoolean();
			// A saved story game implies the tutorial is done.
			if (isLoaded) {
				teachEnd0 = true;
			}
			vipExp = dis.readInt();
			for (int i = 0; i < teachEnd1.length; i++) {
				teachEnd1[i] = dis.readBoolean();
			}
			for (int i = 0; i < libaoPermit.length; i++) {
				libaoPermit[i] = dis.readBoolean();
			}

			for (int i = 0; i < qianDaoPermit.length; i++) {
				qianDaoPermit[i] = dis.readBoolean();
			}
			for (int i = 0; i < petShape.length; i++) {
				petShape[i] = dis.readInt();
			}
			for (int i = 0; i < petHave.length; i++) {
				petHave[i] = dis.readBoolean();
			}
			for (int i = 0; i < petLv.length; i++) {
				petLv[i] = dis.readInt();
			}
			for (int i = 0; i < petExp.length; i++) {
				petExp[i] = dis.readInt();
			}
			for (int i = 0; i < petFight.length; i++) {
				petFight[i] = dis.readBoolean();
				// The last fighting pet found becomes the selected type.
				if (petFight[i]) {
					selectPetType = i;
				}
			}
			for (int i = 0; i < D_taskInfoId.length; i++) {
				D_taskInfoId[i] = dis.readInt();
			}
			for (int i = 0; i < D_taskFinished.length; i++) {
				D_taskFinished[i] = dis.readBoolean();
			}
			for (int i = 0; i < D_taskHaveGet.length; i++) {
				D_taskHaveGet[i] = dis.readBoolean();
			}
			for (int i = 0; i < A_taskFinished.length; i++) {
				A_taskFinished[i] = dis.readBoolean();
			}
			for (int i = 0; i < A_taskHaveGet.length; i++) {
				A_taskHaveGet[i] = dis.readBoolean();
			}

			D_task_petExp = dis.readInt();
			D_task_level = dis.readInt();
			D_task_praise = dis.readInt();
			D_task_item4Num = dis.readInt();
			D_task_item1Num = dis.readInt();
			D_task_star = dis.readInt();
			D_task_Score = dis.readInt();
			A_task_star = dis.readInt();

			// Bag items follow as a count and that many records; each goes through addObjToList(),
			// which also rebuilds allfoodlist.
			int baglen = dis.readInt();
			System.out.println("道具长度===" + baglen);
			// 清空，否则道具的数量都叠加了
			allbaglist.clear();
			allfoodlist.clear();

			for (int i = 0; i < baglen; i++) {
				System.out.println("读取了!!！！");
				Item t = Item.load(dis);
				addObjToList(t);
			}
			maxMode1Level = dis.readInt();
			// The story block exists only when isLoaded was saved true. It is read unless the
			// current state is the timed game, and copied into lastMap so the next save writes it
			// again.
			if (state != UNLIMITEDMODE && isLoaded) {
				Log.d("load", " loadMode");
				skillExp = dis.readInt();
				skillExpIndex = dis.readInt();
				tmpScore = dis.readInt();
				addScore = dis.readInt();
				level = dis.readInt();
				score = dis.readInt();

				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						boolean isHaveBlock = dis.readBoolean();
						if (isHaveBlock) {
							map[i][j] = Block.load(dis, offsetY);
						} else {
							map[i][j] = null;
						}

					}
				}
				saveLastMode1Data();
			}
		} catch (Exception e) {

		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes the file in one fixed order (see load()); mode 0 replaces it. In story mode the
	 * current game is snapshotted first; otherwise the last snapshot is written, so a timed game
	 * never overwrites the saved story board.
	 */
	public void save() {
		
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		
		try {
			
			// The sound flag comes first so loadSoundSetting() can read it alone.
			fos = activity.openFileOutput("R_", 0);
			dos = new DataOutputStream(fos);
			dos.writeBoolean(this.soundEnabled);
			dos.writeBoolean(teachEnd0);
			dos.writeInt(TPChoice);
			dos.writeInt(TUPindex);
			dos.writeInt(maxMode2Score);
			dos.writeInt(maxMode2Level);
			dos.writeInt(lastDay);
			dos.writeInt(day);
			dos.writeInt(xinshouTime);
			dos.writeInt(gameState);
			dos.writeInt(star);
			dos.writeInt(starConsume);
			dos.writeInt(interchangeConsume);
			dos.writeInt(smashConsume);
			dos.writeBoolean(isLoaded);
			dos.writeInt(vipExp);
			
			for(int i=0;i<teachEnd1.length;i++){
				dos.writeBoolean(teachEnd1[i]);
			}
			for(int i=0;i<libaoPermit.length;i++){
				dos.writeBoolean(libaoPermit[i]);
			}
			for(int i=0;i<qianDaoPermit.length;i++){
				dos.writeBoolean(qianDaoPermit[i]);
			}
			for(int i=0;i<petShape.length;i++){
				dos.writeInt(petShape[i]);
			}
			for(int i=0;i<petHave.length;i++){
				dos.writeBoolean(petHave[i]);
			}
			for(int i=0;i<petLv.length;i++){
				dos.writeInt(petLv[i]);
			}
			for(int i=0;i<petExp.length;i++){
				dos.writeInt(petExp[i]);
			}
			for(int i=0;i<petFight.length;i++){
				dos.writeBoolean(petFight[i]);
			}
			
			for(int i=0;i<D_taskInfoId.length;i++){
				dos.writeInt(D_taskInfoId[i]);
			}
			for(int i=0;i<D_taskFinished.length;i++){
				dos.writeBoolean(D_taskFinished[i]);
			}
			for(int i=0;i<D_taskHaveGet.length;i++){
				dos.writeBoolean(D_taskHaveGet[i]);
			}
			for(int i=0;i<A_taskFinished.length;i++){
				dos.writeBoolean(A_taskFinished[i]);
			}
			for(int i=0;i<A_taskHaveGet.length;i++){
				dos.writeBoolean(A_taskHaveGet[i]);
			}
			
			dos.writeInt(D_task_petExp);
			dos.writeInt(D_task_level);
			dos.writeInt(D_task_praise);
			dos.writeInt(D_task_item4Num);
			dos.writeInt(D_task_item1Num);
			dos.writeInt(D_task_star);
			dos.writeInt(D_task_Score);
			dos.writeInt(A_task_star);
			
			dos.writeInt(allbaglist.size());
			System.out.println("allbaglist"+allbaglist.size());
			for(int i=0;i<allbaglist.size();i++){
				Item item = allbaglist.get(i);
				item.save(dos);
			}
			
			if (state == STATE_GAME) {
				saveLastMode1Data();
			}
			
			dos.writeInt(maxMode1Level);
			
			// The board block is written only while a story game can be continued.
			if (this.isLoaded) {
				Log.d("save", " saveMode");
				dos.writeInt(lastSkillExp);
				dos.writeInt(lastSkillExpIndex);
				dos.writeInt(lastTmpScore);
				dos.writeInt(lastAddScore);
				dos.writeInt(lastLevel);
				dos.writeInt(lastScore);
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						if (lastMap[i][j] == null) {
							dos.writeBoolean(false);
						} else {
							dos.writeBoolean(true);
							lastMap[i][j].save(dos);
						}
					}
				}
			}
			
			dos.flush();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void renderButton(int tag, int x, int y, int w, int h,
			boolean isTouch, SpriteBatch gl2d, TextureRegion[] tr) {

	}

	public void clicked(int tag) {
	}

	/**
	 * Click sound for other classes' buttons.
	 */
	public void playButtonSound() {
		this.playSound(SOUND_BUTTON);
	}
	
	/**
	 * Draw callback for Animation objects, chosen by id; x, y, value (used as scale) and alpha
	 * come from the animation's current task. The batch colour is reset to opaque at the end.
	 */
	@Override
	public void renderAnimation(Animation ani, int x, int y, float value,
			float alpha, boolean isActionEnd, int tag, SpriteBatch gl2d) {
		gl2d.setColor(1f, 1f, 1f, alpha);

		// Praise banners (ids 1 to 4) sit on a box frame.
		switch (ani.id) {
		case 1:
		case 2:
		case 3:
		case 4:
			drawTextureRegionCenter(gl2d,getTextureRegion(TA_NEWUI, "kuang06"),x, y, 1f);
			break;
		}
		
		switch (ani.id) {
		case 0:
			drawTextureRegionCenter(gl2d,getTextureRegion(TA_NEWUI, "winfx"),x, y, value);
			break;
		case 1:
			if (!isActionEnd) {
				drawTextureRegionCenter(gl2d,getTextureRegion(TA_TESHU, "0002"),x, y);
			}
			break;
		case 2:
			if (!isActionEnd) {
				drawTextureRegionCenter(gl2d,getTextureRegion(TA_TESHU, "0004"),x, y,value);  
			}
			break;
		case 3:
			if (!isActionEnd) {
				drawTextureRegionCenter(gl2d,getTextureRegion(TA_TESHU, "0003"),x, y, value);  
			}
			break;
		case 4:
			if (!isActionEnd) {
				drawTextureRegionCenter(gl2d,getTextureRegion(TA_TESHU, "0001"),x, y, value); 
			}
			break;
		// Level banner: level and goal in story mode; in the timed game levels 4, 8, 12... add a
		// checkpoint note, matching loadLastMode2Data().
		case 6:
			//暂停框
			drawTextureRegionCenter(gl2d,getTextureRegion(TA_NEWUI, "pausek"),
					x, y, 1f);

			switch (state) {
			case STATE_GAME:
				drawPngStringCenter(gl2d, "关卡:",1f, -1, x, y - 75, 1);
				drawPngStringCenter(gl2d, " " + (level + 1),1f, -1, x, y - 40, 1);
				
				drawPngStringCenter(gl2d, "目标:",1f, -1, x,y + 0,1);
				drawPngStringCenter(gl2d, " "+ getCondition(), 1f, -1, x,y + 35,1);
				
				gl2d.setColor(1f, 1f, 1f, 1f);
				break;
			case UNLIMITEDMODE:
				if(level%4==0&&level>0){
				drawPngStringCenter(gl2d, "目标:",1f, -1, x, y-70, 1);
				drawPngStringCenter(gl2d, " "+ getCondition(), 1f, -1, x,y-35,1);
				drawPngStringCenter(gl2d, "存档更新~",1.2f, 0xFDCA00FF, x,y+20,1);
					gl2d.setColor(1f, 1f, 1f, 1f);
				}
				else{
				drawPngStringCenter(gl2d, "目标:",1f, -1, x, y - 40,1);
				drawPngStringCenter(gl2d, " "+ getCondition(), 1f, -1, x,y + 0,1);
					gl2d.setColor(1f, 1f, 1f, 1f);
				}
				break;
			default:
				gl2d.setColor(1f, 1f, 1f, 1f);
				break;
			}
			break;
		// Floating score number from blockScore at the animation's index.
		case 7:
		case 8:
			//数字
			drawPngStringCenter(gl2d, blockScore.get(ani.index) + "",value, x, y, -1, alpha, 3);
			break;
		// Board clear: the blocks are hidden once the action ends.
		case 9:
			hideBlock = isActionEnd;
			break;
		case 10:
			//倒数时间
			hideCount = isActionEnd;
			break;
		// Blue roll: random numbers up to the level maximum until id 14 shows the real score.
		case 13:
			drawPngStringCenter(gl2d, ""+Assistant.getRandomInt(0, BLUEMAXSCORE[petLv[selectPetType]]), value, -1, x, y, 2);
			break;
		case 14:
			drawPngStringCenter(gl2d, ""+blueSkillScore, value, -1, x, y, 2);
			break;
		case 15:
			drawPngStringCenter(gl2d, PetPartnerScore.get(ani.index) + "",value, x, y, -1, alpha, 3);
			break;
		// Skill description bubble, wrapped 9 characters per line.
		case 16:
			drawTextureRegionCenter(gl2d,getTextureRegion(TA_NEWOI, "ppkuang02"),455, 430,1f);
			drawPngStringTL(gl2d, PetInfoCard.SKILL_DESCRIBE[selectPetType][petLv[selectPetType]], 0.85f, 0x5A3006FF, 325, 390,1,9,28);
			break;
		}
		gl2d.setColor(1f, 1f, 1f, 1f);
	}

	/**
	 * Finish callback; removes the animation, then chains the next step. Board clear: 9 →
	 * countdown 10 → account true (leftover removal). Bonus: 8 → points flushed, pulse 11 → end().
	 * Level start 6 unblocks input and plays the win again if the goal is already met. Blue skill:
	 * 13 → 14 → score added.
	 */
	@Override
	public void end(Animation ani) {
		System.out.println("obj.id==="+ani.id);
		aniList.remove(ani);
		switch (ani.id) {
		// Only the first timed-game badge ends the level; story badges never end.
		case 0:
			System.out.println("22222222222222222222222222222222");
			if (state == UNLIMITEDMODE) {
				if (ani.index == 0) {
					end();
				}

			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			D_task_praise++; 
			break;
		case 5:
			setState(STATE_BIGMAP);
			break;
		// Banner end: start the timed clock, and input is unblocked.
		case 6:
			u_mode_time.start();
			if (tmpScore >= getCondition()) {
				win();
			}
			mapLoading = false;
			blocked = false;
			break;
		// The bonus joins tmpScore at once instead of 10 per frame.
		case 8:
			tmpScore += addScore;
			addScore = 0;
			Animation pulseAni = new Animation(11, 0, 0, 1f, 0, true,this);
			pulseAni.addTask(AnimationTask.scale(1.5f, 1, 100L, 0));
			pulseAni.addTask(AnimationTask.scale(1, 1, 100L, 0));
			aniList.add(pulseAni);
			break;
		// Blocks are shown again and the 1 s countdown starts.
		case 9:
			hideBlock = false;
			Animation countdownAni = new Animation(10,0,0,1f,0,true,this);
			countdownAni.addTask(AnimationTask.delay(1000L, 1, 50L, false, 0));
			aniList.add(countdownAni); 
			break;
		// Countdown end starts the leftover removal on the next 200 ms tick.
		case 10:
			this.antTimer.reset();
			this.antTimer.start();
			hideCount = false;
			account = true;
			break;
		case 11:
			end();
			break;
		// The roll hands over to the real score, which grows and moves to the score box.
		case 13:
			Animation skillScoreAni = new Animation(14, 360, 600, 2f, 1f, false, this);
			skillScoreAni.addTask(AnimationTask.scale(2.5f, 1, 300L, 0));
			skillScoreAni.addTask(AnimationTask.delay(200L, 1f,0L, false, 0));
			skillScoreAni.addTask(AnimationTask.moveAndScale(360, 50, 0.7f,1,
					500L, 0));
			aniList.add(skillScoreAni);
			break;
		// Ends the blue cast.
		case 14:
			addScore += blueSkillScore;
			isCastSkill = false;
			u_mode_time.start();
			break;
		}
	}

	/**
	 * Panel callback after an animation phase finishes; isType(name, phase) picks the panel and
	 * phase. Close phases clear the matching show flag.
	 */
	@Override
	public void end(AniInterface panel) {
		System.out.println("name==" + panel);
		if (panel != null) {
			System.out.println("11111111111111111");
			if (panel.isType("qiandao", "dakai")) {
				System.out.println("Show");
			}
			if (panel.isType("qiandao", "close")) {
				qd_permition = false;
				showQianDao = false;
			}
			if (panel.isType("shengji", "shengji")) {
				PetInfoCard.addShengjiTX = false;
				havePetCanLv = false;
			}
			if (panel.isType("jinhuashi", "dakai")) {
				System.out.println("++++++++++++++++++++++++");
			}
			if (panel.isType("weishi", "weishi")) {
				addWeishiTX = false;
			}
			if (panel.isType("xinshou", "close")) {
				showXinShou = false;
			}
			if (panel.isType("jinhuashi", "close")) {
				showJinHuaShi = false;
				System.out.println("showJinHuaShi" + showJinHuaShi);
			}
			if (panel.isType("chongwu", "close")) {
				showChongWu = false;
				permit00 = false;
			}
			if (panel.isType("shiwu", "close")) {
				showShiWu = false;
			}
			if (panel.isType("fail", "close")) {
				showFail = false;
			}
			if (panel.isType("shibai", "open")) {
				System.out.println("Show");
				showShiBai_info = true;
			}
			if (panel.isType("shibai", "close")) {
				showShiBai = false;
			}
			// Closing the push pack resumes the timed clock only if no other pausing overlay is
			// open.
			if (panel.isType("tuisong", "close")) {
				showTuiSong = false;
				// 没有其他界面打开时恢复计时
				if (!showShop && !showBag && !showPetInterface && !showTaskInterface) {
					u_mode_time.start();
				}
			}
			// Closing the value pack returns to the continue panel after a failure, otherwise
			// resumes the timed clock.
			if (panel.isType("gift", "close")) {
				showChaoZhi = false;
				if (isFail) {
					teachInterface.toShow(4);
					showFail();
				} else {
					teachInterface.toShow(4);
					u_mode_time.start();
				}
			}
			if (panel.isType("stop", "close")) {
				showPopMenu = false;
			}
			if (panel.isType("mode", "open")) {
				teachInterface.Show(6);
				showPlayMode_info = true;
			}
			if (panel.isType("mode", "close")) {
				showPlayMode = false;
			}
			if (panel.isType("confirm", "close")) {
				showConfirmBox = false;
			}
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	
	/**
	 * Each chosen block recolours its four neighbours to its own colour, skipping empty and
	 * off-board cells.
	 */
	public void greenSkill_change() {
		for (int i = 0; i < g_killBlockList.size(); i++) {
			Block block_G = g_killBlockList.get(i);
			int row = block_G.getRow();
			int col = block_G.getCol();
			int tempType = block_G.getId();
			
			if (row > 0 && map[row - 1][col] != null) {
				map[row - 1][col].setId(tempType);

			}
			if (col > 0 && map[row][col - 1] != null) {
				map[row][col - 1].setId(tempType);

			}

			if (row < map.length - 1 && map[row + 1][col] != null) {
				map[row + 1][col].setId(tempType);

			}

			if (col < map[row].length - 1 && map[row][col + 1] != null) {
				map[row][col + 1].setId(tempType);

			}
		}
	}
	
	/**
	 * Picks a random block for the green skill and starts a timed effect at its centre.
	 */
	public void greenSkill_LiZi(){
		
		Block block_G = getRandBlock();
		g_killBlockList.add(block_G);
		LiZiParticleEffect effect = new LiZiParticleEffect(block_G.getX()+36, 
				block_G.getY()+36, 2);
		effect.timerStar();
		skillParticleEffectList.add(effect);
	}
	
	/**
	 * Picks a random colour and takes up to YELLOWSKILL[0] of its blocks at random, each with a
	 * particle from the pet to that block.
	 */
	public void yellowSkill() {
		
		//寻找所有的同色点
		ArrayList<Block> yellowBlockList = new ArrayList<Block>();
		Block yellowBlock = getRandBlock();
		int tempType = yellowBlock.getId();
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null && map[i][j].getId() == tempType) {
					yellowBlockList.add(map[i][j]);
				}
			}
		}
		// num is capped by the level; yellowBlockNum adds it up across the calls of one cast.
		int num = yellowBlockList.size();
		if(num>GdxFrame.YELLOWSKILL[0][petLv[selectPetType]]){
			num = GdxFrame.YELLOWSKILL[0][petLv[selectPetType]];
		}
		
		this.yellowBlockNum+=num;
		
		for (int i = 0; i < num; i++) {
			Block killBlock= yellowBlockList.get(Assistant.getRandomInt(0, yellowBlockList.size()-1));
			y_killBlockList.add(killBlock);
			
			LiZiParticleEffect effect = new LiZiParticleEffect(petX, petY, 3);
			effect.setLiziToPostion(killBlock.getX(), killBlock.getY(), 500L);
			skillParticleEffectList.add(effect);
		}
		
	}
	
	/**
	 * block_P gives the target colour; a second random block of another colour, when more than one
	 * colour remains, picks the blocks to convert: up to PURPLRSKILL by level, each with a timed
	 * effect.
	 */
	public void purpleSkill() { 
		 p_killBlockList.clear();  
		 ArrayList<Block>killArrayList=new ArrayList<Block>();
		 block_P=getRandBlock();
		 Block block2 =getRandBlock();
		int colorNum = getMapColorNum();
		// With one colour left the loop stops at once and block2 may share block_P's colour.
		while(colorNum!=1&&block2.getId()==block_P.getId()){
			block2 =getRandBlock();
		}
		System.out.println("block2.Id====="+block2.getId());
		for(int i=0;i<10;i++){
			for(int j=0;j<10;j++){
				if(map[i][j]!=null&&map[i][j].getId()==block2.getId()){
					killArrayList.add(map[i][j]);
				}
			}
		}
		for(int i=0;i<killArrayList.size();i++){
			System.out.println("list.ID==="+killArrayList.get(i).getId());
		}
		// Each pick is removed from the pool, so a block is taken once.
		for(int i=0;i<PURPLRSKILL[petLv[selectPetType]]&&killArrayList.size()>0;i++){
			p_killBlockList.add(killArrayList
			.remove(Assistant.getRandomInt(0,killArrayList.size()-1)));
			 // 特效
			 LiZiParticleEffect effect=new LiZiParticleEffect(p_killBlockList.get(i).getX()+36,
					 p_killBlockList.get(i).getY()+36,4);
			 effect.timerStar();
			 skillParticleEffectList.add(effect);
			 System.out.println("Block.ID==="+p_killBlockList.get(i).getId());
		}
	}
	/**
	 * Skin "1" when the service check succeeded, otherwise "2".
	 */
	public String getLiBaoSkin(){
		String string;
		if(enable==true){
			string="1";
		}
		else {
			string="2";
		}
		return string;
	}
	public void openJinHuaShi(){
		AniFace_JinHuaShi.setSkin(getLiBaoSkin());
		AniFace_JinHuaShi.setAniSt("dakai", "jingzhi");
		showJinHuaShi=true;
	}
	/**
	 * Push pack offer; pauses the timed clock and keeps the source code for pay().
	 */
	public void openTuiSong(int pot){
		u_mode_time.pause();
		AniFace_TuiSong.setSkin(getLiBaoSkin());
		AniFace_TuiSong.setAniSt("open", "jingzhi");
		showTuiSong=true;
		tuiSongPot=pot;
	}
	/**
	 * Value pack offer; pauses the timed clock and keeps the source code for pay().
	 */
	public void openChaoZhi(int pot){
		u_mode_time.pause();
		AniFace_ChaoZhi.setSkin(getLiBaoSkin());
		AniFace_ChaoZhi.setAniSt("open", "jingzhi");
		showChaoZhi=true;
		chaoZhiPot=pot;
	}
	public void openXinShou(){
		AniFace_XinShou.setSkin(getLiBaoSkin());
		AniFace_XinShou.setAniSt("dakai", "jingzhi");
		showXinShou=true;
	}
	public void openChongWu(){
		AniFace_ChongWu.setSkin(getLiBaoSkin());
		AniFace_ChongWu.setAniSt("dakai", "jingzhi");
		showChongWu=true;
	}
	public void openShiWu(){
		AniFace_ShiWu.setSkin(getLiBaoSkin());
		AniFace_ShiWu.setAniSt("dakai", "jingzhi");
		showShiWu=true;
	}
	/**
	 * Shop skin by carrier code, an analytics event, and the food pack on every third opening (0,
	 * 3, 6...) while it is offered.
	 */
	public void openShop(){
		switch (providerCode) {
		case 1:
			shopInterface.skeleton.setSkin("1");
			break;
		case 2:
			shopInterface.skeleton.setSkin("2");
			break;
		case 3:
			shopInterface.skeleton.setSkin("1");
			break;
		default:
			shopInterface.skeleton.setSkin("1");
			break;
		}
		u_mode_time.pause();
		Map<String, Object> map=new TreeMap<String, Object>();
		map.put("dakai", "shangCheng");
		TalkingDataGA.onEvent("daKaiShangCheng", map);
		if(time%3==0&&libaoPermit[3]){
			openShiWu();//万能蛋礼包每三次商城出现一次
		}
		time++;
		shopInterface.setAni(0);
		showShop=true;
	}
	/**
	 * The pet pack opens with the pet screen after the tutorial, while pet type 3 isn't owned and
	 * the pack is offered.
	 */
	public void openPet(){
		u_mode_time.pause();
		Map<String, Object> map=new TreeMap<String, Object>();
		map.put("daKai", "CW");
		TalkingDataGA.onEvent("daKaiCW", map);
		if(teachEnd0&&!petHave[3]&&permit00&&libaoPermit[0]==true){
			openChongWu();//宠物礼包
		}
		showPetInterface=true;
		petInterface.reset();
	}
	/**
	 * Selects a num×num square going up and right from the tapped block: level 0 (num 2) takes the
	 * block, the one to its right, the one above and the one above-right, skipping empty or
	 * off-board cells. block_R keeps a copy of the tapped block for scoring and aiming.
	 */
	public void redSkill(Block clickBlock){  
		 r_killBlockList.clear();
		 // 点击块右上方的区域
		 int row=clickBlock.getRow();
	     int col = clickBlock.getCol();        
	     int num =REDSKILL[petLv[selectPetType]]; 
	     System.out.println("row + i============="+row);
	     System.out.println("col+ j============="+col);
	     for(int i=0;i<num;i++){        
	    	 System.out.println("i==========="+i);
	    	 for(int j=0;j<num;j++){  
	    		 System.out.println("j==========="+j);
	    		 System.out.println("row + i========="+(row + i));
	    		 System.out.println("col+ j========="+(col+ j)); 		 
	    		 if(row - i>=0&&row - i<10&&col + j>=0&&col + j<10&&map[row - i][col + j]!=null){
	    			 r_killBlockList.add(map[row - i][col + j]);
	    			 map[row - i][col + j].setSelected(true,false);
	    		 }
	    		  
	         }
	    } 
	     // A new Block, so later board changes don't alter the aim point.
	     block_R=new Block(clickBlock.getId(), clickBlock.getCol(), clickBlock.getRow(),clickBlock.getOffsetY());
	}
	public void clearMap() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null)
					map[i][j].setSelected(false,false);
			}
		}
	}
	/**
	 * Integer division rounded up: 7/3 gives 3, 6/3 gives 2.
	 */
	public int ceilDiv(int a, int b) {
		if ((double) a / b > a / b)
			return a / b + 1;
		else
			return a / b;
	}
	/**
	 * Number of distinct block ids 0 to 4 still on the board.
	 */
	public int getMapColorNum() {
		int colorNum=0;
		int[] c=new int[5];
		for(int i=0;i<10;i++){
			for(int j=0;j<10;j++){
				if(map[i][j]!=null){
				int id=map[i][j].getId();
				c[id]++;
				}
			}
		}
		for(int i=0;i<c.length;i++){
			if(c[i]!=0){
				colorNum++;
			}
		}
		return colorNum;
	}
	/**
	 * Moves the shown skill bar by up to 2 per frame toward exp.
	 */
	public void updateSkillAniExp(int exp){
		int v=2;
		int v1=Math.min(Math.abs(aniSkillExp-exp),v);
		if (aniSkillExp>exp) {
			aniSkillExp=(int)(aniSkillExp-v1);
		}
		else{
			aniSkillExp=(int)(aniSkillExp+v1);
		}
		
	}
	/**
	 * type is the item index 0 to 6: bag items of type type + 5 lose num and emptied stacks are
	 * removed.
	 */
	public static void useItem(int type,int num){
		for(int i=0;i<allbaglist.size();i++){
			Item Obj=allbaglist.get(i);
			if(Obj.type==(type+5))
			Obj.num-=num;
			if(Obj.num==0){
				allbaglist.remove(Obj);
				i--;
			}
		}
		TDGAItem.onUse(itemName[type]+type, num);
	}
	public  boolean blockIsTop(Block block){
		if(block.getRow()==0||map[block.getRow()-1][block.getCol()] == null){
			return true;
		}
		else {
			return false;
		}
	}
	public  boolean blockIsRight(Block block){
		if(block.getCol()==9||map[block.getRow()][block.getCol()+1] == null){
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Rebuilds the owned partner icons: the selected pet's is marked fighting, the others are
	 * placed two per row 75 px apart from (55, 165), so the third is at (55, 240).
	 */
	public  void updateHavePetIcon() {
		havePetIcon.clear();
		int index=0;
		for(int i=0;i<petHave.length;i++){
			System.out.println("petHave.length====="+petHave.length);
			if(petHave[i]==true){
				havePetIcon.add(petPartner[i][petShape[i]]);
				if(i==selectPetType){
				 petPartner[i][petShape[i]].setInfo(true);
				}
				else{
                  int x=index%2*75+55;
                  int y=index/2*75+165;
				 petPartner[i][petShape[i]].setPosition(x,y);
				 petPartner[i][petShape[i]].setInfo(false);
				 ++index;
				}
			}
		}
		System.out.println("index=========="+index);
		System.out.println("state=========="+state);
		// In story mode with at least one other pet, teaching step 0 is offered.
		if(state==STATE_GAME&&index>0){
			teachInterface.toShow(0);
		}
	}
	/**
	 * Marks daily tasks on offer whose counters reached their thresholds, then achievements from
	 * best level, best timed score, pets owned and at MAX_PETLEVEL, and stars spent. maxMode1Level
	 * 19 (level 20 reached) completes achievement 0.
	 */
	public void updatetask(){
		for(int i=0;i<D_taskInfoId.length;i++){
			switch (D_taskInfoId[i]) {
			case 4:
			   if(D_task_petExp>=100){
				   D_taskFinished[4]=true;
			   }
				break;
			case 5:
			   if(D_task_level>=10){
				   D_taskFinished[5]=true;
			   }
				break;
			case 11:
			   if(D_task_item4Num>=5){
				   D_taskFinished[11]=true;
			   }
				break;
			case 14:
			   if(D_task_praise>=5){
				   D_taskFinished[14]=true;
			   }
				break;
			case 15:
			   if(D_task_praise>=10){
				   D_taskFinished[15]=true;
			   }
				break;
			case 16:
			   if(D_task_Score>=10000){
				   D_taskFinished[16]=true;
			   }
				break;
			case 17:
			   if(D_task_Score>=24000){
				   D_taskFinished[17]=true;
			   }
				break;
			case 18:
			   if(D_task_star>=10){
				   D_taskFinished[18]=true;
			   }
				break;
			case 19:
			   if(D_task_star>=30){
				   D_taskFinished[19]=true;
			   }
				break;
			case 21:
			   if(D_task_star>=100){
				   D_taskFinished[21]=true;
			   }
				break;
			case 26:
			   if(D_task_item1Num>=3){
				   D_taskFinished[26]=true;
			   }
				break;
			case 27:
			   if(D_task_item1Num>=10){
				   D_taskFinished[27]=true;
			   }
				break;


			default:
				break;
			}
		}
		if(maxMode1Level>=19){
			A_taskFinished[0]=true;
		 }
		if(maxMode1Level>=99){
			A_taskFinished[1]=true;
		 }
		if(maxMode1Level>=499){
			A_taskFinished[2]=true;
		 }
		if(maxMode1Level>=999){
			A_taskFinished[3]=true;
		 }
		if(maxMode2Score>=50000){
			A_taskFinished[4]=true;
		 }
		if(maxMode2Score>=300000){
			A_taskFinished[5]=true;
		 }
		if(maxMode2Score>=1000000){
			A_taskFinished[6]=true;
		 }
		  // Achievement 7 needs all five pets owned, 9 also all at MAX_PETLEVEL.
		  int num=0;
		  int lv=0;
		  for(int i=0;i<petHave.length;i++){
		   if(petHave[i]){
			   num++;
		       if(petLv[i]==MAX_PETLEVEL){
			     A_taskFinished[8]=true;
			    lv++;
		       } 
		   }
		  }
		  if(num==5){
			  A_taskFinished[7]=true;
			  if(lv==5){
				  A_taskFinished[9]=true;
			  }
		  }
		 if(A_task_star>=1000){
		  A_taskFinished[10]=true;
		 }
		 if(A_task_star>=5000){
		  A_taskFinished[11]=true;
		 }
		
	}
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{
	    throw (T)thrown;
	}
	/**
	 * Hands the fee id to the payment SDK.
	 */
	public void payOffLine(int FeeId,boolean update){
		 UnitedPay.getInstance().pay(FeeId);  
		 
	  }
	  /**
	   * Ignored while a payment is pending. Starts the purchase and logs a charge request with a
	   * new order id (uuid), price and star reward; fee ids 4 and 5 use other prices and rewards
	   * for carrier code 2, matching CHONGZHI_CTCC. pot records where the offer was opened.
	   */
	  public void pay(int FeeId,int pot){
	    	if(!isPaying)
	         {
	    		  isPaying=true;
	    		  System.out.println(""+providerName[providerCode]);
	    		  this.feeId=FeeId;
	    		  uuid= UUID.randomUUID().toString();
			  Map<String, Object> map=new TreeMap<String, Object>();
	    	switch (FeeId)
			{
		    case 1:
		    case 2:
		    case 3:
		    case 4:
		    case 5:
		    	payOffLine(FeeId, true);
		    	switch (FeeId) {
				case 1:
					 //String uId, String oId, double cash, String cType, double reward, String cls
					 TDGAVirtualCurrency.onChargeRequest(uuid, "001", 2, "CNY", 20, providerName[providerCode]);
					 map.put("ZS20", ""+pot);
			    	 TalkingDataGA.onEvent("ZS20", map);
					break;
				case 2:
					TDGAVirtualCurrency.onChargeRequest(uuid, "002", 6, "CNY", 62, providerName[providerCode]);
					 map.put("ZS62", ""+pot);
			    	 TalkingDataGA.onEvent("ZS62", map);
					break;
				case 3:
					TDGAVirtualCurrency.onChargeRequest(uuid, "003", 10, "CNY", 108, providerName[providerCode]);
					 map.put("ZS108", ""+pot);
			    	 TalkingDataGA.onEvent("ZS108", map);
					break;
				case 4:
					// Example: carrier 2 charges 15 for 170 stars, the others 20 for 220.
					TDGAVirtualCurrency.onChargeRequest(uuid, "004", providerCode==2? 15:20, "CNY",providerCode==2? 170:220, providerName[providerCode]);
					if(providerCode==2){
						 map.put("ZS170", ""+pot);
				    	 TalkingDataGA.onEvent("ZS170", map);
					}
					else{
					 map.put("ZS220", ""+pot);
			    	 TalkingDataGA.onEvent("ZS220", map);
					}
					break;
				case 5:
					TDGAVirtualCurrency.onChargeRequest(uuid, "005", providerCode==2?20:30, "CNY",providerCode==2?250 :350, providerName[providerCode]);
					if(providerCode==2){
						 map.put("ZS250", ""+pot);
				    	 TalkingDataGA.onEvent("ZS250", map);
					}
					else {
						 map.put("ZS350", ""+pot);
				    	 TalkingDataGA.onEvent("ZS350", map);
					}
					break;

				default:
					break;
				}
				
				break;
		    case 6://新手礼包
		    	payOffLine(FeeId, false);
		    	TDGAVirtualCurrency.onChargeRequest(uuid, "006", 4, "CNY", 75, providerName[providerCode]);
		    	 map.put("xinShouLiBao", ""+pot);
		    	 TalkingDataGA.onEvent("xinShouLiBao", map);
				break;
			case 7://超值礼包
				payOffLine(FeeId, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "007", 15, "CNY", 200, providerName[providerCode]);
				  map.put("chaoZhiLiBao", ""+pot);
		    	 TalkingDataGA.onEvent("chaoZhiLiBao", map);
				break;
			case 8:
				payOffLine(FeeId, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "008", 19, "CNY", 230, providerName[providerCode]);
				  map.put("SWliBao", ""+pot);
		    	 TalkingDataGA.onEvent("SWliBao", map);
				break;
			case 9:
				payOffLine(FeeId, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "009", 20, "CNY", 300, providerName[providerCode]);
				map.put("CWliBao", ""+pot);
				TalkingDataGA.onEvent("CWliBao", map);
				break;
			case 10:
				
				payOffLine(FeeId, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "010", 15, "CNY", 210, providerName[providerCode]);
				map.put("jinHuaSHiLiBao", ""+pot);
				TalkingDataGA.onEvent("jinHuaSHiLiBao", map);
				break;
			default:
				break;
			}
		}
	    }
	    
	    /**
	     * Delivery for the pending fee id, which also clears isPaying: recharges add stars from
	     * the carrier table (fee 4 on carrier 2 gives CHONGZHI_CTCC[3] = 170), packs close their
	     * panel and show their contents. Each case saves.
	     */
	    public void success(){
	    	isPaying=false;
	    	Log.d("联合支付测试", "支付成功");
	    	TDGAVirtualCurrency.onChargeSuccess(uuid);
	    	switch (feeId) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				if(showTuiSong){
					AniFace_TuiSong.setAniSt("close", null);
				}
				System.out.println("11111");
				Item addstar= new Item(12);
				switch (providerCode) {
				case 1:
					 addstar.num=CHONGZHI_CMCC[feeId-1];
					break;
				case 2:
					 addstar.num=CHONGZHI_CTCC[feeId-1];
					break;
				case 3:
					 addstar.num=CHONGZHI_CUCC[feeId-1];
					break;

				default:
					 addstar.num=CHONGZHI_CMCC[feeId-1];
					break;
				}
				addObjToList(addstar);
				save();
				break;
			case 6:
				 AniFace_XinShou.setAniSt("close", null);
				 awardAni.toShow(libao.getList(2), 0);
				 save();
				break;
			case 7:
				 AniFace_ChaoZhi.setAniSt("close", null);
				 u_mode_time.start();
				 awardAni.toShow(libao.getList(4), 0);
				 save();
				break;
			case 8:
				 AniFace_ShiWu.setAniSt("close", null); 
				 awardAni.toShow(libao.getList(3), 0);
				 save();
				break;
			case 9:
				 AniFace_ChongWu.setAniSt("close", null);
				 awardAni.toShow(libao.getList(0), 0);
				 permit00=false;
				 petHave[3]=true;// the pet the pack is offered for (openPet)
				 save();
				break;
			case 10:
				AniFace_JinHuaShi.setAniSt("close", null);
				awardAni.toShow(libao.getList(1), 0);
				 save();
				break;

			default:
				break;
			}
	    }
	    /**
	     * Closes the activity and ends the process.
	     */
	    private void exit() {
			activity.finish();
			System.exit(-1);
		}
	    
		private void oppoExit() {
			GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
				@Override
				public void exitGame() {
					AppUtil.exitGameProcess(activity);
					System.out.println("tya4");
				}
			});
		}
		/**
		 * Queries the service on a background thread; enable changes whenever the answer arrives.
		 */
		public void isEnable() {
			new Thread(new Runnable() {
		
				@Override
				public void run() {
					enable = UnitedPay.getInstance().serviceTagEnabled("word");
					Log.d("netEnable", enable+"");
					
				}
			}).start();
		}}
