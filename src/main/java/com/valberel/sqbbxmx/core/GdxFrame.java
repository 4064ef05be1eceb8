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

/**
 * Root libGDX application for the game. It also receives input and animation callbacks itself.
 * Most state is fields here, and many of them are static, so they keep their values when a new
 * GdxFrame instance is created in the same process.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {

    /**
     * Static handle to the frame. Creating and assigning another instance replaces it for every
     * class that reads this field.
     */
    public static GdxFrame me;
    /**
     * Design resolution in portrait, 9:16 (720 / 1280 = 0.5625). The actual screen is mapped onto
     * it through widthScaling and heightScaling.
     */
    public static final int SCREEN_ORIGINAL_WIDTH = 720;
    public static final int SCREEN_ORIGINAL_HEIGHT = 1280;

    static AniInterface AniFace_JinHuaShi;
    public static AniInterface AniFace_ShengJi;
    String[][] jiaoxue;//新手教学
    int jiaoxueIndex;


    /**
     * Blank final: every constructor must assign it exactly once, or the class does not compile.
     */
    public final int PURPLRSKILL[];
    // 字体生成时需要包含的全部字符
    final static String ALLSTR = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\uff1a:,\uff0c.\u3002/;\uff1b\u201c\u201d?\u3001+-!\uff01\uff1f\u540d\u79f0\u7b49\u7ea7\u8fdb\u98df\u4e2d\u5269\u4f59\u79d2\u5c1a\u672a\u83b7\u5f97\u6700\u9ad8\u5206\u5173\u5361\u76ee\u6807\u65f6\u95f4\u5728\u6e38\u620f\u5b58\u6863\u786e\u5b9a\u91cd\u65b0\u5f00\u59cb\u5417\u94bb\u77f3\u70b9\u51fb\u5c06\u635f\u5931\u5f53\u524d\u6240\u6709\u5ea6\u54e6\u771f\u7684\u4e0d\u7ee7\u7eed\u4e86\u53ef\u5316\u662f\u5426\u9000\u51fa\u5956\u52b1\u8fc7\u9700\u8981\u55b7\u706b\u9f99\u6770\u5c3c\u9f9f\u5999\u86d9\u79cd\u5b50\u76ae\u4e18\u9b3c\u65af\u7269\u559c\u597d\u5305\u83dc\u86cb\u7cd5\u8461\u8404\u817f\u9999\u8549\u6218\u6597\u8c6a\u534e\u666e\u901a\u5c0f\u5473\u5ae9\u6ed1\u9c9c\u7f8e\u7ecf\u9a8c\u503c\u5582\u606d\u7c89\u788e\u9524\u6307\u6572\u5355\u4e00\u65b9\u5757\u4f1a\u5947\u6548\u6d17\u5c4f\u5e55\u4e0a\u989c\u8272\u6392\u5217\u66f4\u5730\u63d0\u6d88\u9664\u7387\u6280\u80fd\u91ca\u653e\u5f3a\u529b\u70ab\u9177\u7206\u70b8\u62fd\u661f\u5fc5\u6750\u6599\u5341\u73cd\u8d35\u6311\u6781\u9650\u5907\u4e4b\u660e\u7b2c\u5929\u91d1\u5e01\u7acb\u4e3a\u8d4b\u8017\u51cf\u5c11\u4e24\u4e2a\u90bb\u884c\u4f4d\u7f6e\u4ea4\u6362\u968f\u673a\u4f7f\u5468\u56f4\u53d8\u6210\u76f8\u540c\u5a01\u91cf\u51e0\u77e5\u8d85\u8f7b\u677e";
    public static final String LOGO = "logo0.png";
    /**
     * STATE_MAIN_MENU and STATE_GAME_START share the value 2. A state comparison cannot tell them
     * apart, and one switch cannot list both as cases, because Java rejects duplicate case labels.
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
     * Contiguous values from 0 to 16. A new kind should take the next free number so no two kinds
     * collide.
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
     * Ten entries, highest first. Each step down is 40 larger than the one before: 2000 drops by
     * 20 to 1980, then by 60 to 1920, then by 100 to 1820, and so on to 380.
     */
    private static final int[] award = {2000, 1980, 1920, 1820, 1680, 1500, 1280, 1020, 720, 380};//奖励
    public static final int
            MUSIC_GAME = 0,
            MUSIC_OPEN = 1;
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
    /**
     * Four entries, so a provider code outside 0 to 3 indexes past the end.
     */
    private final String[] providerName = {"", "yiDong", "dianXin", "lianTong"};
    /**
     * Ten codes, the same count as the non-zero FEE_ID constants.
     */
    private final String[] payCode_CTCC = {"TOOL1", "TOOL2", "TOOL3", "TOOL4", "TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9", "TOOL10"};
    private final String[] payCode_CMCC = {"001", "002", "003", "004", "005", "006", "007", "008", "009", "010"};
    /**
     * Same array object as payCode_CMCC, not a copy. The field is final but the elements are not,
     * so writing an element through either name changes both.
     */
    private final String[] payCode_CUCC = payCode_CMCC;

    private int[] CHONGZHI_CTCC;
    private int[] CHONGZHI_CMCC;
    private int[] CHONGZHI_CUCC;
    /**
     * The board is COL by ROW, 10 by 10, so 100 cells.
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
    /**
     * ITEM_NONE and ITEM_SMASH reuse the values 0 and 1 of TYPE_ITEM0 and TYPE_ITEM1. A bare int
     * does not show which set it belongs to.
     */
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
     * Paired by position with BLUEMAXSCORE. Each minimum is below its maximum (0-150, 100-300,
     * ..., 800-1700). The ranges overlap, for example 300-500 and 500-1300 share 500.
     */
    public static final int BLUEMINSCORE[] = new int[]{0, 100, 200, 300, 500, 800};
    public static final int BLUEMAXSCORE[] = new int[]{150, 300, 400, 500, 1300, 1700};
    /**
     * This table and its neighbours have six columns, matching MAX_PETLEVEL. MAX_PETLEVEL is not
     * final, so changing it does not resize any of them.
     */
    public static final int REDSKILL[] = new int[]{2, 2, 3, 3, 4, 5};
    public static final int YELLOWSKILL[][] = {{2, 3, 3, 4, 4, 5}, {2, 2, 3, 3, 4, 4}};
    public static final int GREENSKILL[] = new int[]{1, 2, 3, 4, 5, 6};

    public static int day = 1;
    public static boolean qd_permition = false;
    public static boolean addWeishiTX = false;

    static boolean permit00 = true;
    /**
     * The three qianDao tables are parallel. Row i has the same length in qianDaoType and
     * qianDaoNum (1, 4, 1, 5, 1, 2, 1). qianDaoState has entries only in row 3, with as many
     * entries as that row has. Editing one table means editing the others the same way.
     */
    static int qianDaoType[][] = {{12}, {6, 7, 8, 9}, {12}, {0, 1, 2, 3, 4}, {12}, {10, 11}, {12}};
    static int qianDaoState[][] = {{}, {}, {}, {2, 2, 2, 2, 2}, {}, {}, {}};
    static int qianDaoNum[][] = {{20}, {1, 1, 1, 1}, {30}, {1, 1, 1, 1, 1}, {50}, {1, 1}, {100}};

    static boolean petIsFight = false;

    static boolean showTeachUpPet = false;
    static int TUPindex = 0;
    static boolean show_next = false;
    public static final int UNLIMITEDMODE = 8;
    AniInterface AniFace_BigMap, AniFace_Mode, AniFace_ConfirmBox, AniFace_Background, AniFace_Loading, AniFace_Fail, AniFace_XinShou, AniFace_ChongWu, AniFace_ShiWu, AniFace_QianDao, AniFace_ShiBai, AniFace_ChaoZhi, AniFace_Stop, AniFace_TuiSong;
    /**
     * Seven names, one per TYPE_ITEM0 to TYPE_ITEM6. itemNum and libaoPermit also have seven slots
     * and must stay the same length.
     */
    public static final String[] itemName = {"jinHuaShi", "fuHuoYao", "fenSuiChui", "chongXi", "chongWuJi", "baoLieWan", "xingYunCao"};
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
    private int time = 0;
    private int xinshouTime = 0;
    private boolean soundEnabled = true;
    private boolean isDoubleContrl = false;
    private boolean lastSound = false;
    private float widthScaling, heightScaling;//适应尺寸

    private int level;
    private int maxMode1Level;
    private int maxMode2Level;
    private int maxMode2Score;
    private SpriteBatch batch;
    private PolygonSpriteBatch p_batch;
    private Texture img_logo;
    private Matrix4 matrix4;

    public static MyAssetManager assetManager;
    private static BitmapFont font;
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeBitmapFontData fontData;
    public static TextureAtlas TA_NEWUI, TA_NEWBLOCK, TA_SHADOW, TA_TESHU, TA_HEADICON, TA_NEWOI, TA_NEWITEMS, TA_NEWSKILL, TA_NEWTASK;//图集
    TextureAtlas TA_NEWMENU;
    public static Texture mask;					//黑白屏蔽
    /**
     * Six block images, the same count as the six-column skill tables.
     */
    private TextureRegion[] img_block = new TextureRegion[6];
    public static Block block_R, block_P;

    static Activity activity;
    public static int TPChoice;
    static int star = 0;

    int skillSt;//当前技能状态
    public boolean blocked;//播放跳动特效时的标志
    boolean unloading1;
    boolean unloading2;
    boolean canUnloading2;
    boolean mapLoading;//加载地图
    private boolean isLoaded;//是否加载完
    int loadingIndex;
    /* ---------- UI显示变量 ---------- */
    public static boolean  showFoodChioce =  false ;

    /* ---------- 游戏状态变量 --------- */
    boolean isFail;
    private int state;
    int gameState;

    public static boolean showPlayMode = false;
    public static boolean showPlayMode_info = false;
    public static boolean showBag = false;

    public static boolean showShop = false;
    private boolean showShiBai;
    private boolean showShiBai_info;
    private boolean showXinShou;
    private boolean showChongWu;
    private boolean showJinHuaShi;
    private boolean showShiWu;
    private boolean showChaoZhi;
    private boolean showTuiSong;
    private boolean showSign;

    static Item selectedFood;//点击选中当前喂食的食物

    private boolean showConfirmBox;//显示确认框
    private boolean showAward;//显示奖励动画
    private boolean showFail;//显示失败
    private boolean showTip;
    private boolean showPopMenu;
    private boolean showQianDao;
    public static boolean showTaskInterface = false;

    /* ---------- 游戏动画变量 ---------- */
    private ArrayList<Animation> aniList;
    SimpleAnimation finger, finger2;//指1指2动画
    private CountdownTimer netTimer;
    private CountdownTimer antTimer;
    private CountdownTimer logoTimer;//logo的倒计时
    BasicTimer gameTimer;
    private boolean twinkle;     //计数特效标志
    private ArrayList<Item> endrewardlist;
    private int index_confirmBox;
    private FileHandle[] effectFile;

    static FileHandle effectFileTemp;

    public static final int CONFIRM_NEWGAME = 0;
    public static final int CONFIRM_EXIT = 1;
    private Sound[] sounds;
    int musicID;
    int soundID;

    public static AwardAni awardAni;
    private int awardIndex;
    public static int vipExp;
    public static String uuid;
    /**
     * The five pet arrays are parallel: slot i in each describes the same pet. They must keep the
     * same length.
     */
    public static int[] petShape = new int[5];
    public static int[] petLv = new int[5];
    public static int[] petExp = new int[5];
    public static boolean[] petHave = new boolean[5];
    public static boolean[] petFight = new boolean[5];
    boolean permit20;

    /**
     * Finished and have-got flags are parallel per task: 28 for the D_ arrays and 12 for the A_
     * arrays.
     */
    public static int[] D_taskInfoId = new int[5];
    public static boolean[] D_taskFinished = new boolean[28];
    public static boolean[] D_taskHaveGet = new boolean[28];
    public static boolean[] A_taskFinished = new boolean[12];
    public static boolean[] A_taskHaveGet = new boolean[12];

    public static int D_task_petExp = 0;
    public static int D_task_level = 0;
    public static int D_task_praise = 0;
    public static int D_task_item4Num = 0;
    public static int D_task_item1Num = 0;
    public static int D_task_star = 0;
    public static int D_task_Score = 0;

    public static int A_task_star = 0;

    static BasicTimer u_mode_time;

    public static int[] itemNum = new int[7];
    public static boolean showPetInterface = false;
    boolean[] showTeachPetSkill;
    public static boolean teachEnd0 = false;
    public static boolean[] libaoPermit = new boolean[7];
    PetInterface petInterface;
    TaskInterface taskInterface;
    TeachInterface teachInterface;
    ShopInterface shopInterface;
    LiBao libao;
    static ArrayList<Item> allfoodlist;
    /**
     * Public and not final, so any class can change it at runtime. Tables sized to six do not
     * follow that change.
     */
    public static int MAX_PETLEVEL = 6;

    static ArrayList<PetPartner> havePetIcon;//拥有的宠物图标
    public static ArrayList<Item> allbaglist;
    public static int shopID = -1;
    Item selectedObj;
    static PetPartner[][] petPartner;
    private Pets[][] allPet;
    private static BitmapFont[] bitmapfont;
    private ArrayList<Integer> PetPartnerScore;
    private int PetPartnerScore_index;
    private ArrayList<Integer> blockScore;
    private int blockScore_index;
    static Item showObjIon;//显示限时宝包,超值宝包，推送宝包的物品图标
    /**
     * Blank final like maxSkillExp below: each constructor must assign it once and cannot change
     * it afterwards.
     */
    private final int U_MODE_MAXTIME;

    boolean qianDaoLingQu;
    boolean[] qianDaoPermit;
    ArrayList<Item> qianDaoItem;
    BasicTimer qianDaoTimer;
    int lastDay;

    static ArrayList<ParticleEffect> particleList;
    public static int selectPetType;
    SimpleAnimation ringPet;

    SimpleAnimation ring;
    private int score;
    private int tmpScore;
    private int addScore;
    private int lastScore;
    static int bag_shop_aniX;

    boolean havePetCanLv;
    boolean haveTaskCanLq;

    int tuiSongPot;
    int chaoZhiPot;
    static PetInfoCard selectCard;
    int lastLevel;
    int gameIndex;

    ArrayList<Item> gamefoodlist;

    Item endRewardFood1, endRewardFood2;
    int yellowBlockNum;
    int foodToX;
    int foodToY;
    int getFoodExp;
    int petfood_aniExp;
    private AndroidLauncher androidLauncher;
    private Block[][] map;
    private Block[][] lastMap;
    private int offsetY;
    private int itemRow;
    private int itemCol;
    private int itemIndex;
    private int smashAniIndex;
    private int predictedCount;
    int movex0;
    int movex1;
    public int petX;
    public int petY;
    int lastPetX;
    int lastPetY;

    ArrayList<Block> g_killBlockList;
    ArrayList<Block> p_killBlockList;
    ArrayList<Block> r_killBlockList;
    ArrayList<Block> y_killBlockList;

    LiZiParticleEffect blue_liziEffect;

    ArrayList<LiZiParticleEffect> pScoreParticleEffectList;

    ArrayList<LiZiParticleEffect> skillParticleEffectList;
    ArrayList<LiZiParticleEffect> scoreParticleEffectList;
    private int lastTmpScore;
    int aniSkillExp;
    BasicTimer skillTime;
    private ArrayList<Skill> skillList;
    int skillExp;
    private final int maxSkillExp;
    int skillExpIndex;
    int lastSkillExp;
    int lastSkillExpIndex;
    int blueSkillScore;
    private int lastAddScore;
    int needNum;
    private int[] fail;

    private int feeId;
    private int providerCode;
    public boolean isPaying = false;
    private boolean ITEM_BOMB = false;
    private boolean ITEM_LUCKY = false;
    private int bombConsume;
    private int luckyConsume;
    private int smashConsume;
    private int starConsume;
    private int interchangeConsume;


    Time sysTime;

    boolean isCastSkill;

    MainMenu mainmenu;
    private boolean account;
    private TDGAAccount tdAccount;


}
