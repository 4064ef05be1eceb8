package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener {
	static Activity activity;
	static int star=0;
	public static TextureAtlas TA_NEWUI;
	public static TextureAtlas TA_TESHU;
	public static TextureAtlas TA_NEWOI;
	static BasicTimer u_mode_time; //模式一的模拟时间
	
	public static boolean showPetInterface = false;
	public static boolean showPlayMode = false;
	public static boolean showPlayMode_info = false;
	public static boolean showBag = false;
	public static boolean showShop = false;
	public static boolean showTaskInterface = false;//任务背景框
	public static int selectPetType;//被选中的Pet.即出战的pet
	public static int vipExp;
	public static ArrayList<Item> allbaglist;
	public static int[] petShape = new int[5];
	public static int[] petLv = new int[5]; 
	public static int[] petExp = new int[5]; 
	public static boolean[] petHave = new boolean[5]; //有没有这只宠物
	public static boolean[] petFight = new boolean[5]; 
	public static int[] D_taskInfoId = new int[5];
	public static boolean[] D_taskFinished = new boolean[28]; 
	public static boolean[] D_taskHaveGet = new boolean[28];
	public static boolean[] A_taskFinished = new boolean[12];
	public static boolean[] A_taskHaveGet = new boolean[12];
	public static int D_task_petExp=0; //喂食宠物次数
	public static int D_task_level=0; //升级宠物
	public static int D_task_praise=0; //点赞次数
	public static int D_task_item4Num=0;
	public static int D_task_item1Num=0;
	public static int D_task_star=0;
	public static int D_task_Score=0;
	public static int A_task_star=0;//总星数
	public static boolean teachEnd0 = false;
	public static boolean teachEnd1[] = new boolean[5]; 
	public static boolean libaoPermit[] = new boolean[7];
	private int lastScore;//上一关的分数
	private boolean showQianDao;//显示签到图片
	private boolean showShiBai;//显示失败交互图片
	private boolean showShiBai_info;//显示失败交互图片的内容
	private boolean showXinShou;
	private boolean showChongWu;
	private boolean showJinHuaShi;
	private boolean showShiWu;
	private boolean showChaoZhi;
	private boolean showTuiSong;
	private boolean showFail;
	private boolean account;
	private boolean hideCount;
	public static final int[] BLUEMAXSCORE;
	public static final int[][] YELLOWSKILL;
	public static int day;
	public static boolean qd_permition;//签到
	public static boolean addWeishiTX;//喂食叹号
	private CountdownTimer antTimer;//倒计时
	private int maxMode1Level;
	private int maxMode2Level;
	private int maxMode2Score;
	private int interchangeConsume;
	private int smashConsume;
	private boolean hideBlock;
	private boolean showPopMenu;
	private boolean showConfirmBox;
	boolean mapLoading;
	public boolean blocked;
	
	public static int TPChoice;
	private int xinshouTime=0;
	private boolean soundEnabled=true;
	private boolean isLoaded;
	private int starConsume;
	private int lastLevel;
	private Block[][] lastMap;
	private int lastTmpScore;
	private int lastAddScore;
	private int level;
	private int state;
	private int tmpScore;
	
	static int TUPindex;
	static boolean permit00;

	int blueSkillScore;
	public int petX;
	public int petY;
	
	int gameState; 
	
	boolean isCastSkill;
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	ArrayList<Block> g_killBlockList;
	ArrayList<Block> y_killBlockList;
	private ArrayList<Integer> PetPartnerScore;
	private ArrayList<Animation> aniList;
	private ArrayList<Integer> blockScore;
	private Block[][] map;
	private int addScore;
	TeachInterface teachInterface;
	
	int lastSkillExp;
	int lastSkillExpIndex;
	
	boolean[] qianDaoPermit;
	boolean havePetCanLv;
	int yellowBlockNum;
	boolean isFail;
	int lastDay;

	/**
	 * Writes the whole save file in one fixed order. Whatever reads it must read the same fields
	 * in the same order and types. Adding, removing or reordering a write shifts every later
	 * field. Mode 0 replaces the previous file rather than appending.
	 */
	public void save() {
		
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		
		try {
			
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
			// This flag is written before the trailing snapshot block, so a reader can tell
			// whether the last-level data at the end is present.
			dos.writeBoolean(isLoaded);
			dos.writeInt(vipExp);
			
			// Arrays are written without a length prefix. Their sizes (5, 7, the check-in array, 5
			// per pet table, 5, 28, 28, 12, 12) must match the reader's array sizes.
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
			
			// The bag is the only variable-length list, so its count is written first and each
			// item then writes its own fields.
			dos.writeInt(allbaglist.size());
			System.out.println("allbaglist"+allbaglist.size());
			for(int i=0;i<allbaglist.size();i++){
				Item item = allbaglist.get(i);
				item.save(dos);
			}
			
			// In state 6 the current level is copied into the last-level fields first, so the
			// snapshot written below holds the level in progress.
			if (state == 6) {
				saveLastMode1Data();
			}
			
			dos.writeInt(maxMode1Level);
			
			if (this.isLoaded) {
				Log.d("save", " saveMode");
				dos.writeInt(lastSkillExp);
				dos.writeInt(lastSkillExpIndex);
				dos.writeInt(lastTmpScore);
				dos.writeInt(lastAddScore);
				dos.writeInt(lastLevel);
				dos.writeInt(lastScore);
				// The board is stored as a fixed 10 x 10 grid. Each cell gets a presence flag, and
				// only non-null cells write their block data after it.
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
			// Closing the DataOutputStream also closes the underlying stream, so closing fos
			// afterwards has no further effect.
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

	public void playButtonSound() {
		this.playSound(1);
	}
	
	@Override
	public void renderAnimation(Animation ani, int x, int y, float value,
			float alpha, boolean isActionEnd, int ssss, SpriteBatch gl2d) {
		// The alpha set here tints every draw below. It is reset to opaque at the end so it does
		// not carry into later drawing.
		gl2d.setColor(1f, 1f, 1f, alpha);

		// Ids 1 to 4 share a frame that stays visible after the action ends. The icon drawn in the
		// next switch appears only while the action is still running.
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
		case 6:
			//暂停框
			drawTextureRegionCenter(gl2d,getTextureRegion(TA_NEWUI, "pausek"),
					x, y, 1f);

			switch (state) {
			case 6:
				drawPngStringCenter(gl2d, "关卡:",1f, -1, x, y - 75, 1);
				drawPngStringCenter(gl2d, " " + (level + 1),1f, -1, x, y - 40, 1);
				
				drawPngStringCenter(gl2d, "目标:",1f, -1, x,y + 0,1);
				drawPngStringCenter(gl2d, " "+ getCondition(), 1f, -1, x,y + 35,1);
				
				gl2d.setColor(1f, 1f, 1f, 1f);
				break;
			case 8:
				// Every fourth level after the first (level 4, 8, 12, ...) the pause box also
				// shows the save notice, so the text is moved up to make room.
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
		case 7:
		case 8:
			//数字
			drawPngStringCenter(gl2d, blockScore.get(ani.index) + "",value, x, y, -1, alpha, 3);
			break;
		case 9:
			hideBlock = isActionEnd;
			break;
		case 10:
			//倒数时间
			hideCount = isActionEnd;
			break;
		case 13:
			// A new random number up to the pet level's maximum is drawn each frame, so the value
			// keeps rolling. Id 14 later shows the real blueSkillScore.
			drawPngStringCenter(gl2d, ""+Assistant.getRandomInt(0, BLUEMAXSCORE[petLv[selectPetType]]), value, -1, x, y, 2);
			break;
		case 14:
			drawPngStringCenter(gl2d, ""+blueSkillScore, value, -1, x, y, 2);
			break;
		case 15:
			drawPngStringCenter(gl2d, PetPartnerScore.get(ani.index) + "",value, x, y, -1, alpha, 3);
			break;
		case 16:
			drawTextureRegionCenter(gl2d,getTextureRegion(TA_NEWOI, "ppkuang02"),455, 430,1f);
			drawPngStringTL(gl2d, PetInfoCard.SKILL_DESCRIBE[selectPetType][petLv[selectPetType]], 0.85f, 0x5A3006FF, 325, 390,1,9,28);
			break;
		}
		gl2d.setColor(1f, 1f, 1f, 1f);
	}

	@Override
	public void end(Animation ani) {
		System.out.println("obj.id==="+ani.id);
		aniList.remove(ani);
		switch (ani.id) {
		case 0:
			System.out.println("22222222222222222222222222222222");
			if (state == 8) {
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
			setState(4);
			break;
		// When the intro box closes, the level timer starts. Input is released only after the win
		// check, so a level whose goal is already met ends at once.
		case 6:
			u_mode_time.start();
			if (tmpScore >= getCondition()) {
				win();
			}
			mapLoading = false;
			blocked = false;
			break;
		// Pending points move into the running score only when the score animation ends. Then a
		// 100 ms grow and 100 ms shrink pulse (id 11) runs, and its end calls end().
		case 8:
			tmpScore += addScore;
			addScore = 0;
			Animation numDo = new Animation(11, 0, 0, 1f, 0, true,this);
			numDo.addTask(AnimationTask.scale(1.5f, 1, 100L, 0));
			numDo.addTask(AnimationTask.scale(1, 1, 100L, 0));
			aniList.add(numDo);
			break;
		// Ids 9, 10 and the countdown run in a chain. Block hiding ends, a 1 s delay (id 10)
		// follows, and then the countdown timer is reset and started.
		case 9:
			hideBlock = false;
			Animation dogAni = new Animation(10,0,0,1f,0,true,this);
			dogAni.addTask(AnimationTask.delay(1000L, 1, 50L, false, 0));
			aniList.add(dogAni); 
			break;
		case 10:
			this.antTimer.reset();
			this.antTimer.start();
			hideCount = false;
			account = true;
			break;
		case 11:
			end();
			break;
		// The rolling number (13) is followed by the real skill score (14). It scales, pauses 200
		// ms and flies to 360,50. Its end adds the score and resumes the level timer.
		case 13:
			Animation skillAB = new Animation(14, 360, 600, 2f, 1f, false, this);
			skillAB.addTask(AnimationTask.scale(2.5f, 1, 300L, 0));
			skillAB.addTask(AnimationTask.delay(200L, 1f,0L, false, 0));
			skillAB.addTask(AnimationTask.moveAndScale(360, 50, 0.7f,1,
					500L, 0));
			aniList.add(skillAB);
			break;
		case 14:
			addScore += blueSkillScore;
			isCastSkill = false;
			u_mode_time.start();
			break;
		}
	}

	@Override
	public void end(AniInterface name) {
		System.out.println("name==" + name);
		if (name != null) {
			System.out.println("11111111111111111");
			if (name.isType("qiandao", "dakai")) {
				System.out.println("Show");
			}
			if (name.isType("qiandao", "close")) {
				qd_permition = false;
				showQianDao = false;
			}
			if (name.isType("shengji", "shengji")) {
				PetInfoCard.addShengjiTX = false;
				havePetCanLv = false;
			}
			if (name.isType("jinhuashi", "dakai")) {
				System.out.println("++++++++++++++++++++++++");
			}
			if (name.isType("weishi", "weishi")) {
				addWeishiTX = false;
			}
			if (name.isType("xinshou", "close")) {
				showXinShou = false;
			}
			if (name.isType("jinhuashi", "close")) {
				showJinHuaShi = false;
				System.out.println("showJinHuaShi" + showJinHuaShi);
			}
			if (name.isType("chongwu", "close")) {
				showChongWu = false;
				permit00 = false;
			}
			if (name.isType("shiwu", "close")) {
				showShiWu = false;
			}
			if (name.isType("fail", "close")) {
				showFail = false;
			}
			if (name.isType("shibai", "open")) {
				System.out.println("Show");
				showShiBai_info = true;
			}
			if (name.isType("shibai", "close")) {
				showShiBai = false;
			}
			if (name.isType("tuisong", "close")) {
				showTuiSong = false;
				// 没有其他界面打开时恢复计时
				if (!showShop && !showBag && !showPetInterface && !showTaskInterface) {
					u_mode_time.start();
				}
			}
			// Closing the gift panel runs the same teaching step in both branches. A failed level
			// then shows the failure screen instead of resuming the timer.
			if (name.isType("gift", "close")) {
				showChaoZhi = false;
				if (isFail) {
					teachInterface.toShow(4);
					showFail();
				} else {
					teachInterface.toShow(4);
					u_mode_time.start();
				}
			}
			if (name.isType("stop", "close")) {
				showPopMenu = false;
			}
			if (name.isType("mode", "open")) {
				teachInterface.Show(6);
				showPlayMode_info = true;
			}
			if (name.isType("mode", "close")) {
				showPlayMode = false;
			}
			if (name.isType("confirm", "close")) {
				showConfirmBox = false;
			}
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	
	/**
	 * Copies each listed block's id onto its up, left, down and right neighbours, skipping cells
	 * off the board or empty. The id is read when the block's turn comes. So if block A recolours
	 * block B before B is processed, B then spreads A's id. List order therefore changes the
	 * result.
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
	
	public void greenSkill_LiZi(){
		
		Block block_G = getRandBlock();
		g_killBlockList.add(block_G);
		// The effect starts 36 units right of and below the block's x and y, not at its corner.
		LiZiParticleEffect effect = new LiZiParticleEffect(block_G.getX()+36, 
				block_G.getY()+36, 2);
		effect.timerStar();
		skillParticleEffectList.add(effect);
	}
	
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
		int num = yellowBlockList.size();
		// Removals are capped by the pet level's YELLOWSKILL entry. For example, 14 matching
		// blocks with a cap of 8 give 8 picks. The number of picks, not the number of distinct
		// blocks, is added to yellowBlockNum.
		if(num>GdxFrame.YELLOWSKILL[0][petLv[selectPetType]]){
			num = GdxFrame.YELLOWSKILL[0][petLv[selectPetType]];
		}
		
		this.yellowBlockNum+=num;
		
		for (int i = 0; i < num; i++) {
			// Each pick draws from the full list of matching blocks, so one block can be chosen
			// more than once.
			Block killBlock= yellowBlockList.get(Assistant.getRandomInt(0, yellowBlockList.size()-1));
			y_killBlockList.add(killBlock);
			
			LiZiParticleEffect effect = new LiZiParticleEffect(petX, petY, 3);
			effect.setLiziToPostion(killBlock.getX(), killBlock.getY(), 500L);
			skillParticleEffectList.add(effect);
		}
		
	}
	
}
