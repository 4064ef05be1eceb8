package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import java.util.ArrayList;

/**
 * Main libGDX application object. It handles input, interface-state and animation callbacks
 * itself, and builds its resources in stages through loadingRes.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener{
	
	MainMenu mainmenu;//主菜单类
	
	static public MyAssetManager assetManager;//资源管理类
	private Music[] music;//存储所有游戏音乐
	
	// 共享图片
	TextureAtlas TA_NEWMENU; // 主菜单按钮等资源
	public static TextureAtlas TA_NEWUI; // 主要ui
	public static TextureAtlas TA_TESHU; // 一些特殊小动画
	public static TextureAtlas TA_NEWOI; // 必备ui
	public static TextureAtlas TA_SHADOW; // 所有阴影资源
	public static TextureAtlas TA_NEWITEMS; // 所有物品图标
	public static TextureAtlas TA_HEADICON; // 所有头像资源
	public static TextureAtlas TA_NEWTASK; // 任务资源
	public static TextureAtlas TA_NEWBLOCK; // 游戏方块资源
	private TextureRegion[]img_block=new TextureRegion[6];//方块图片

    
    //选择的宠物类型，缺省为0
    public static int selectPetType;
    /**
     * Static so other screens can reach the bag list without a reference to this frame. It stays
     * null until loading stage 3 runs.
     */
    public static ArrayList<Item>allbaglist;//保存所有物品(包裹使用)
    static ArrayList<Item>allfoodlist;//保存所有可使用的食物(包裹使用)
    public static boolean teachEnd0=false;//新手教学结束
    public static int TPChoice;//选择了第几个宠物做伙伴(序号)
    public static boolean[] teachEnd1=new boolean[5];//驯养游戏教学结束
   
    /**
     * All per-pet arrays have five slots, one per pet type, so TPChoice and any pet index must
     * stay within 0 to 4.
     */
    public static int [] petShape=new int [5];//宠物形态
    public static int [] petLv=new int [5];//宠物等级
    public static int [] petExp=new int [5];//宠物经验
    public static boolean []petHave=new boolean[5];//获得的宠物；
    public static boolean []petFight=new boolean[5];//出战的宠物；
    /**
     * Seven gift slots. Stage 3 sets them all to true before load(), so saved values overwrite
     * that default.
     */
    public static boolean []libaoPermit=new boolean[7];//礼包是否可领取
    
    /*************************************************UI界面***********************************************************/
    
    public static AwardAni awardAni;//加载经验值和金币飘动小动画资源
    
    

    ShopInterface shopInterface;//商店主界面资源
    TeachInterface teachInterface;//教学界面资源
	TaskInterface taskInterface;//任务界面资源
	private CountdownTimer netTimer;//网络计时器
	public static AniInterface AniFace_ShengJi;//升级
	static AniInterface AniFace_JinHuaShi;//进化石
	AniInterface AniFace_ChongWu;//宠物
	AniInterface AniFace_ShiWu;//食物
	AniInterface AniFace_Mode;//模式选择
	AniInterface AniFace_TuiSong;//推送
	AniInterface AniFace_ConfirmBox;
	LiBao libao;
	BasicTimer qianDaoTimer;
	BasicTimer skillTime;//计时器
	static BasicTimer u_mode_time;//计时器
	SimpleAnimation ring;
	SimpleAnimation finger;
	SimpleAnimation finger2;
	SimpleAnimation ringPet;
	PetInterface petInterface;//宠物界面
	AniInterface AniFace_Loading;//加载界面
	ImageButton menub_start;//开始按钮
	ImageButton menub_soundOpen;//声音开
	ImageButton menub_soundClose;//声音关

	private CountdownTimer antTimer;//计时器
	ArrayList<Block> r_killBlockList;//以块的方式存储红色血团动画
	ArrayList<Block> y_killBlockList;//以块的方式存储黄色血团动画
	ArrayList<Block> p_killBlockList;//以块的方式存储粉色血团动画
	ArrayList<Block> g_killBlockList;//以块的方式存储绿色血团动画
	private ArrayList<Integer>blockScore;//以int的方式存储方块分数
	private ArrayList<Integer>PetPartnerScore;//以int的方式存储宠物加成分数
	
	LiZiParticleEffect blue_liziEffect;//蓝色粒子类实例化，全图粒子
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	ArrayList<LiZiParticleEffect> scoreParticleEffectList;
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
	ImageButton uib_itemcz;//ui物品
	ImageButton uib_itemjh;//ui物品进化石

	ImageButton uib_itembl;//ui物品
	ImageButton uib_itemxy;//ui物品
	ImageButton b_pause;//暂停--退出按钮
	
	//游戏内各种缺省UI,UI初始位置 ,0坐标为左上角，y轴向下增加
	ImageButton petSkillb[];
	//升级icon
	ImageButton cfoodb_toEat;//食物使用按钮
	ImageButton cfoodb_buy;//购买按钮
	ImageButton cfoodb_left;//左箭头
	ImageButton cfoodb_right;//右箭头
	ImageButton cfoodb_close;
	//包裹
	ImageButton bagb_close;
	ImageButton bagb_buy;//包裹界面的按钮
	ImageButton bagb_left;//包裹左箭头
	ImageButton bagb_right;//包裹右箭头
	ImageButton mapb_qiandao;//签到按钮
	ImageButton lb_xinshou;//新手礼包

	//底栏按钮
	ImageButton uib_job;
	ImageButton uib_pet;
	ImageButton uib_bag;
	ImageButton uib_shop;

	public static TextureAtlas TA_NEWSKILL; // 游戏技能
	private ArrayList<Skill> skillList;//技能列表，存储全部技能
	
	private ArrayList<Animation>aniList;
	ArrayList<Item>gamefoodlist;//食物列表
	private ArrayList<Item>endrewardlist;
	AniInterface AniFace_ChaoZhi;//超值礼包
	AniInterface AniFace_Stop;//暂停
	AniInterface AniFace_Fail;//战斗失败界面
	AniInterface AniFace_Sign;//签到
	AniInterface AniFace_BigMap;//大地图
	AniInterface AniFace_QianDao;//签到
	AniInterface AniFace_ShiBai;//失败
	AniInterface AniFace_Background;//游戏背景动画
	AniInterface AniFace_XinShou;//新手教程
	
	boolean qianDaoPermit[];//是否允许签到
	
	/***********************************************商店资源***********************************************************/
	static ArrayList<ParticleEffect> particleList;//粒子特效列表
	
	/***********************************************游戏资源***********************************************************/
	ArrayList<Item>qianDaoItem;
	private float widthScaling;//窗口缩放尺寸
	private float heightScaling;//窗口缩放尺寸
	private Matrix4 matrix4;//矩阵
	private Block[][] map;//最新地图
	private Block[][] lastMap;//上一个地图
	BasicTimer gameTimer;//计时器
	private Sound[] sounds;//所有音效

	private Pets [][]allPet;//所有宠物资源；0-4->类型
	static PetPartner[][]petPartner;
	static ArrayList<PetPartner> havePetIcon;
	private int offsetY;

	/**
	 * Builds resources in numbered stages, 1 to 5. Any other value does nothing. Each stage reads
	 * atlases from assetManager with a cast, so those assets must already be loaded. Stage 5 uses
	 * TA_NEWOI, TA_NEWUI and TA_NEWITEMS, which are assigned in stage 3, so stage 3 has to run
	 * first.
	 */
	void loadingRes(int state) {
		switch (state) {
		case 1:
			AniFace_Loading = new AniInterface("loading", 360, 640, this, false);
			AniFace_Loading.setAniSt("loading", "loading");
			break;
		case 2:
			TA_NEWMENU = (TextureAtlas) assetManager.get("newmenu.atlas");
			music = new Music[2];
			for (int i = 0; i < music.length; i++) {
				// Loads "music/m_0.mp3" and "music/m_1.mp3".
				music[i] = (Music) assetManager.get("music/m_" + i + ".mp3");
			}
			menub_start = new ImageButton(TA_NEWMENU, new String[] { "icon_ks" });
			menub_start.setPostion(360, 580);

			menub_soundOpen = new ImageButton(TA_NEWMENU,
					new String[] { "icon_sy_a" });
			// The sound-on and sound-off buttons share the spot (660, 1100) and overlap.
			menub_soundOpen.setPostion(660, 1100);

			menub_soundClose = new ImageButton(TA_NEWMENU,
					new String[] { "icon_sy_b" });
			menub_soundClose.setPostion(660, 1100);

			mainmenu = new MainMenu();
			break;
		case 3:
			TA_NEWITEMS = (TextureAtlas) assetManager.get("newitems.atlas");
			TA_NEWUI = (TextureAtlas) assetManager.get("newui.atlas");
			TA_SHADOW = (TextureAtlas) assetManager.get("shadow.atlas");
			TA_NEWOI = (TextureAtlas) assetManager.get("newoi.atlas");
			TA_HEADICON = (TextureAtlas) assetManager.get("headicon.atlas");
			TA_TESHU = (TextureAtlas) assetManager.get("teshu.atlas");
			TA_NEWTASK = (TextureAtlas) assetManager.get("newtask.atlas");
			// Five pet types with three entries each, built as Pets(type, index). petPartner below
			// uses the same 5 by 3 shape.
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

			antTimer = new CountdownTimer(200);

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
			// Built from TA_TESHU, which is assigned earlier in this same stage. Moving this above
			// the atlas assignments would read a null atlas.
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
			// Reset to false before load(), so stored progress replaces these defaults.
			for (int i = 0; i < teachEnd1.length; i++) {
				teachEnd1[i] = false;
			}
			map = new Block[10][10];
			lastMap = new Block[10][10];
			// load() runs after every default above is set, so saved state wins. The new-player
			// block below depends on the teachEnd0 value it restores.
			load();
			// New player only: clears the chosen pet's slot, resets the selected type to 0, and
			// adds one Item(1, 0) to the bag.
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
			// 初始化网络计时器
			netTimer = new CountdownTimer(1000 * 60 * 5);
			netTimer.reset();
			netTimer.start();
			isEnable();
			break;
		case 4:
			AniFace_QianDao = new AniInterface("qiandao", 0, 0, this, true);
			AniFace_BigMap = new AniInterface("bigmap", 0, 0, this, true);
			AniFace_BigMap.setAniSt("bg", "bg");
			AniFace_XinShou = new AniInterface("xinshou", 0, 0, this, true);
			break;
		case 5:
			TA_NEWBLOCK = (TextureAtlas) assetManager.get("block.atlas");
			TA_NEWSKILL = (TextureAtlas) assetManager.get("newskill.atlas");
			AniFace_ChaoZhi = new AniInterface("gift", 0, 0, this, true);
			AniFace_Stop = new AniInterface("stop", 0, 0, this, true);
			AniFace_Fail = new AniInterface("fail", 0, 0, this, true);
			AniFace_Sign = new AniInterface("sign", 0, 0, this, true);
			AniFace_ShiBai = new AniInterface("shibai", 0, 0, this, true);
			AniFace_Background = new AniInterface("bj", 0, 0, this, true);
			AniFace_Background.setAniSt("jingzhi", "jingzhi");
			// 游戏音效资源
			for (int i = 0; i < sounds.length; i++) {
				sounds[i] = (Sound) assetManager.get(
						"sounds/" + i + ".mp3");
			}
			blue_liziEffect = new LiZiParticleEffect(360, 600, 1);
			// 定义游戏起始绘制y坐标
			offsetY = 467;
			// 方块资源
			for (int i = 0; i < img_block.length; i++) {
				// Regions "block0" to "block5", one for each of the six entries in img_block.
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

			uib_itemcz = new ImageButton(TA_NEWOI,"icon_di_dj", TA_NEWITEMS,
					new String[] { "item2" });
			// uib_itemcz and uib_itembl share (555, 140). uib_itemjh and uib_itemxy share (655,
			// 140).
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

			petSkillb = new ImageButton[5];
			for (int i = 0; i < petSkillb.length; i++) {
				// One icon per pet type, "skillicon0" to "skillicon4". All five sit at (672, 402),
				// the same point used by ring and finger.
				petSkillb[i] = new ImageButton(TA_NEWITEMS, new String[] { "skillicon" + i });
				petSkillb[i].setPostion(672, 402);
			}
			break;
		}
	}
	/**
	 * Fills the bag with 100 of each Item(i, j) for i from 0 to 4 and j from 0 to 2, then 100 of
	 * each Item(i) for i from 5 to 9. That is 20 entries through addObjToList.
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
		// The layout is designed for 720 by 1280. For example, a 1080 by 1920 window gives a scale
		// of 1.5 on both axes, and a 1080 by 2340 window gives 1.5 wide by about 1.83 tall, so the
		// image stretches unevenly.
		widthScaling = (float) width / 720.0F;
		heightScaling = (float) height / 1280.0F;
		// matrix4 is dereferenced here, so it must exist before the first resize call.
		matrix4.setToScaling(widthScaling, heightScaling, 1);
		// Fonts are rebuilt after every size change.
		initFont();
	}

	public void openGame(int index) {
		// gameIndex is stored before the state switch so that state 5 already sees the chosen
		// index.
		gameIndex=index;
		setState(5);
	}
	int gameIndex;

}
