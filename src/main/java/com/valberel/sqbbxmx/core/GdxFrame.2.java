package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.text.format.Time;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.lemuellabs.payment.UnitedPay;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

/**
 * 全局数据类
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener,AnimationListener{
	public static GdxFrame me;
	public static Texture mask;//弹框遮罩;
	public static MyAssetManager assetManager;
	static Activity activity;
	
	private SpriteBatch batch;
	private PolygonSpriteBatch p_batch;
	private Matrix4 matrix4;
	private boolean enable;
	public static int selectPetType=0;//选择的哪个类型的宠物，0~4
	public static int[] petShape=new int[5];//每个类型宠物选择的形态
	
	private Pets[][] allPet;
	private CountdownTimer logoTimer;
	Time sysTime;

	/**运营商*/
	private int providerCode;
	/**数据分析**/
	private TDGAAccount tdAccount;
	
	private final int U_MODE_MAXTIME=30;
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
	private Sound[] sounds=new Sound[17];
	int lastDay=0;
	boolean[] qianDaoPermit=new boolean[7];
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
	int skillExp=0;
	private final int maxSkillExp=100;
	int skillExpIndex=0;
	boolean havePetCanLv=false;
	boolean haveTaskCanLq=false;
	int yellowBlockNum=0;
	
	private int[] fail={50,500,2000};
	boolean[] showTeachPetSkill=new boolean[5];
	boolean canUnloading2=false;
	boolean unloading1=false;
	boolean unloading2=false;
	boolean isFail=false;
	private int blockScore_index=0;
	private int PetPartnerScore_index=0;
	boolean mapLoading=false;
	private int[] CHONGZHI_CMCC={20,62,108,220,350};
	private int[] CHONGZHI_CTCC={20,62,108,170,250};
	/**
	 * This is the same array object as CHONGZHI_CMCC, not a copy, so changing an element of either
	 * changes both.
	 */
	private int[] CHONGZHI_CUCC=CHONGZHI_CMCC;
	
	public GdxFrame(Activity a) {
		this.activity = a;
		// The static field always points at the most recently constructed instance.
		me = this;
	
	}
    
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

		// Translucent black mask drawn behind popups: 740x1300 filled with alpha 0.7, so 70% of
		// the scene underneath is darkened.
		Pixmap pix = new Pixmap(740, 1300, Pixmap.Format.RGBA8888);
		pix.setColor(new Color(0, 0, 0,0.7f));
		pix.fillRectangle(0,0, 740, 1300);
		mask = new Texture(pix);// 弹框遮罩
		/*logo计时*/
		logoTimer=new CountdownTimer(2000L);
		sysTime=new Time();
		// Called last so the batches, asset manager, mask and timer already exist when the first
		// scene starts.
		setState(0);//切换到第一个场景
	}
	
	public Pets getPet(){
		// Throws if allPet is still null; selectPetType must stay in 0..4, the length of petShape,
		// and the chosen shape must be a valid column of that row.
		return allPet[selectPetType][petShape[selectPetType]];
	}

}
