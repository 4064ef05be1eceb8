package com.valberel.sqbbxmx.core;

import android.graphics.Bitmap;
import android.text.format.Time;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tendcloud.tenddata.TDGAMission;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener{

	public static MyAssetManager assetManager;

	private static BitmapFont[] bitmapfont;

	private int state;

	private Block[][] map;

	private boolean ITEM_BOMB = false;
	private boolean ITEM_LUCKY = false;
	private ArrayList<Animation> aniList;

	private int xinshouTime = 0;

	private CountdownTimer logoTimer;

	private boolean soundEnabled = true;
	
	private int level;

	private int score;

	private int predictedCount;

	private boolean hideBlock;

	private boolean showTip;

	private int addScore;

	private CountdownTimer antTimer;
	
	private int starConsume, interchangeConsume, smashConsume;

	private Block[][] lastMap;
	private int lastScore;
	private int lastAddScore;
	private int lastLevel;
	private int lastTmpScore;
	
	private int offsetY;

	private int tmpScore;

	int lastDay;
	
	int gameState;//游戏模式：6或8
	
	private boolean isLoaded;
	private boolean hideCount;
	
	private boolean showAward;
	private int awardIndex;

	public static int day;
	boolean[] qianDaoPermit;
	AniInterface AniFace_QianDao;
	boolean haveTaskCanLq;
	public static int D_task_petExp=0;
	public static int D_task_level=0;
	public static int D_task_praise=0;
	public static int D_task_item4Num=0;
	public static int D_task_item1Num=0;
	public static int D_task_star=0;
	public static int D_task_Score=0;


	public static int[] D_taskInfoId = new int[5];
	public static boolean[] D_taskFinished = new boolean[28];
	public static boolean[] D_taskHaveGet = new boolean[28];
	
	/**
	 * Sets the flag to true when any of the five task slots is finished but not yet collected, and
	 * stops at the first one. Each id indexes the 28-entry arrays, so it must be 0..27.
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
	TaskInterface taskInterface;
	TeachInterface teachInterface;
	static BasicTimer u_mode_time;

	private int maxMode2Level;

	static ArrayList<ParticleEffect> particleList;
	private boolean account;
	ArrayList<LiZiParticleEffect> scoreParticleEffectList;
	int lastSkillExp;
	int lastSkillExpIndex;

	int skillExp;

	int skillExpIndex;

	private boolean showQianDao;

	private int itemIndex;

	private ArrayList<Integer> blockScore;

	private int blockScore_index;

	private ArrayList<Integer> PetPartnerScore;

	private int PetPartnerScore_index;

	SimpleAnimation ring;

	SimpleAnimation finger2;

	ArrayList<LiZiParticleEffect> skillParticleEffectList;

	ArrayList<LiZiParticleEffect> pScoreParticleEffectList;

	private boolean showSign;

	boolean isFail;

	boolean mapLoading;

	public  static boolean qd_permition;

	Time sysTime;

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
	public boolean scrolled(int amount) {
		return false;
	}
	public int getState() {
		return state;
	}

	public void setState(int state) {
		switch (state) {
		case 0:
			logoTimer.reset();
			logoTimer.start();
			assetManager.loading(0);
			break;
		case 1:
			assetManager.loading(1);
			break;
		case 2:
			Log.d("soundEnabled","soundEnabled"+soundEnabled);
			load0();
			Log.d("soundEnabled","soundEnabled"+soundEnabled);
			playMusic(1, true);
			break;
		case 3:
			assetManager.loading(3);
			break;
		case 4:
			assetManager.loading(4);
			assetManager.finishLoading();
			loadingRes(4);
	    	 switch (teachInterface.st) {
				case 0:
					teachInterface.Show(0);
					break;
				case 8:
					teachInterface.Show(8);
					break;
			}
	    	 sysTime.setToNow();
			// Time.month is zero-based, hence the +1. The result packs year, month and day as
			// decimal digits of one int, so any change of calendar day makes it differ from
			// lastDay.
			int nowDay = sysTime.year * 10000 + (sysTime.month+1) * 100  + (sysTime.monthDay);
			System.out.println("lastDay===================="+ lastDay);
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
				
				// The sign-in day advances only while below 7 and only if the previous day's
				// permit is unset. Indexing with day-1 requires day to be at least 1.
				if(day<7){
		    		 if(!qianDaoPermit[day-1]){
		    			 day += 1;
		    		 }
		    	 }
				qd_permition = true;
			}
			System.out.println("s===================="+ nowDay);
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
	    	 
	    	playMusic(1, true);
	    	

			aniList.clear();
			// Effects are disposed before the list is cleared. Clearing alone would drop them
			// without releasing them.
			for(int i=0;i<particleList.size();i++){
				particleList.get(i).dispose();
			}

			ring.toHide();
			finger2.toHide();
			particleList.clear();
			antTimer.reset();
			antTimer.start();
			break;
		case 5:
			assetManager.loading(5);
			break;
		case 6:
			if(xinshouTime<2)xinshouTime++;
			showSign=false;
			playMusic(0,true);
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
		case 7:
			showSign=false;
			playMusic(0,true);
			// This assigns the parameter, not the field. A state-7 resume is therefore stored as
			// state 6 below, and gameState becomes 6.
			state=6;
			load();
			if(xinshouTime<2)xinshouTime++;
			if (skillExp == 100) {
				ring.toShow();
				finger2.toShow();
			}

			if(tmpScore>=getCondition()){
				win();
			}
			break;
		case 8:
			if(xinshouTime<2)xinshouTime++;
			u_mode_time.setMillis(0);
			u_mode_time.reset();
			showSign=false;
			playMusic(0,true);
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
		// The field is written only after the switch. Case bodies that read this.state still see
		// the previous state.
		this.state = state;
		switch (this.state) {
		case 6:
		case 8:
			gameState=this.state;
			updateHavePetIcon();
			break;
		}
	}
	public void saveLastMode1Data(){
		Log.d("save"," saveLastMode1Data");
		lastSkillExp = skillExp;
		lastSkillExpIndex = skillExpIndex;
		lastScore = score;
		lastAddScore = addScore;
		lastLevel=level;
		lastTmpScore = tmpScore;
		// Blocks are copied field by field, so later moves on map do not alter the snapshot.
		// lastMap must have the same shape as map.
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
	public void loadLastMode2Data(){
		if(maxMode2Level>0){
			// Rounds the best mode-8 level down to a multiple of 4, e.g. 11 gives 8. Below 4 this
			// gives 0 and the fresh start is kept.
			int lv=maxMode2Level-maxMode2Level%4;
			if(lv>0){
				level=lv;
				score=getCondition(lv-1,8);
			}
		}
	}
	public static void drawTexture(SpriteBatch spriteBatch, Texture texture,
			float x, float y) {
		// Callers use a top-left origin with y pointing down on a 1280-high canvas. SpriteBatch
		// uses bottom-left, so y is flipped and the height subtracted.
		spriteBatch.draw(texture, x, 1280.0F - y - texture.getHeight());
	}
	public static void drawTextureCenter(SpriteBatch spriteBatch, Texture texture,
			float x, float y) {
		spriteBatch.draw(texture, x-texture.getWidth()/2, 1280.0F - y - texture.getHeight()/2);
	}
	public static void drawRotateTextureRegion(SpriteBatch spriteBatch, TextureRegion textureRegion,
			float x, float y,int specialX,int specialY,boolean mirror,int rotate) {
		int w=textureRegion.getRegionWidth();
		int h=textureRegion.getRegionHeight();
		// Mirroring draws from x-w with x-scale -1 and a negated rotation. The origin's y is
		// flipped to h-specialY for the same reason as the canvas.
		spriteBatch.draw(textureRegion, mirror?x-w:x, 1280.0F - y - h,specialX,h-specialY,
				w, h, mirror?-1:1, 1, mirror?rotate*-1:rotate);
	}
	public static void drawTexture(SpriteBatch spriteBatch, Texture texture,
			float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
		spriteBatch.draw(texture, x, 1280.0F - y - texture.getHeight(),
				srcX, srcY, srcWidth, srcHeight);
	}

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
			// Scaling keeps the region centred on its unscaled box. With w=100 and scale 1.5,
			// w2=150 and x moves left by 25. When mirrored at scale 1, w2=-100 and x moves right
			// by 100, so the negative width draws back over the same footprint.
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

	public static void drawTextureNumber(SpriteBatch spriteBatch, TextureRegion[] textureRegion,
			float x, float y,long number, float scale,boolean center) {
		int len = Assistant.getDigit(number);
		int of = 0;
		if(center){
			of = - textureRegion[0].getRegionWidth()* len/2;
		}
		int w=0;
		for (int i = 0; i < len; i++) {
			// Extracts digit i from the left. For 305 with len 3, i=0 gives 3, i=1 gives 0, i=2
			// gives 5. textureRegion must hold a region for each digit 0..9.
			int n = (int) ((number / Math.pow(10, len - i - 1)) % 10);
			drawTextureRegion(spriteBatch, textureRegion[n],
					of+x + w*i, y, scale,false,false);
			// The step uses the width of the last drawn digit times i, so spacing is only even
			// when all digit regions share one width. Centering likewise uses the width of glyph
			// 0.
			w = textureRegion[n].getRegionWidth();
		}
	}

	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	private void initFont(){
		// Fonts 0..3 come from data/fontN files. The index passed to the drawPngString methods
		// must stay in that range.
		bitmapfont = new BitmapFont[4];
		for(int i=0;i<bitmapfont.length;i++) bitmapfont[i] = new BitmapFont(Gdx.files.internal("data/font"+i+".fnt"), Gdx.files.internal("data/font"+i+".png"), false); 
	}
	public static void drawPngStringCenter(SpriteBatch spriteBatch, String str, float scaleXY, int color, int x, int y,int index) {
		// Scale and colour are set on every call because the fonts are shared statics. Otherwise
		// settings from the previous caller would carry over.
		bitmapfont[index].setScale(scaleXY);
		bitmapfont[index].setColor(new Color(color));
			float w=bitmapfont[index].getBounds(str).width;
			float h=bitmapfont[index].getBounds(str).height;
			bitmapfont[index].draw(spriteBatch, str, x-w/2, 1280-y-h/2);
	}
	public static void drawPngStringCenter(SpriteBatch spriteBatch, String str, float scaleXY, int x, int y,int color,float alpha,int index) {
		bitmapfont[index].setScale(scaleXY);
		Color fontColor=new Color(color);
		fontColor.a=alpha;
		bitmapfont[index].setColor(fontColor);
			float w=bitmapfont[index].getBounds(str).width;
			float h=bitmapfont[index].getBounds(str).height;
			bitmapfont[index].draw(spriteBatch, str, x-w/2, 1280-y-h/2);
	}
	public static void drawPngStringTL(SpriteBatch spriteBatch, String str, float scaleXY, int color, int x, int y,int index) {
		bitmapfont[index].setScale(scaleXY);
		bitmapfont[index].setColor(new Color(color));
			bitmapfont[index].draw(spriteBatch, str, x, 1280-y);
	}
	public static void drawPngStringML(SpriteBatch spriteBatch, String str, float scaleXY, int color, int x, int y,int index) {
		bitmapfont[index].setScale(scaleXY);
		bitmapfont[index].setColor(new Color(color));
		bitmapfont[index].drawMultiLine(spriteBatch, str, x, 1280-y);
	}
	public static void drawPngStringTL(SpriteBatch spriteBatch, String str, float scaleXY, int color, int x, int y,int index,int len,int Hmargin) {
		bitmapfont[index].setScale(scaleXY);
		bitmapfont[index].setColor(new Color(color));
			// Wraps every len characters, e.g. 25 characters with len 10 gives lines 0-10, 10-20
			// and 20-25. len must be above 0. An empty string draws nothing.
			int count=(int) Math.ceil((double)str.length()/len);
			for(int i=0;i<count;i++){
				if(i<count-1){
					bitmapfont[index].draw(spriteBatch, str, x, 1280-(y+i*Hmargin),i*len,(i+1)*len);
				}else{
					bitmapfont[index].draw(spriteBatch, str, x, 1280-(y+i*Hmargin),i*len,str.length());
				}
			}
	}
	public static Texture getTexturePng(String imgName) {
		Texture img = assetManager.get(imgName+".png");
		return img;
	}
	public static Texture getTextureJpg(String imgName) {
		Texture img = assetManager.get(imgName+".jpg");
		return img;
	}
	public static TextureRegion getTextureRegion(TextureAtlas regionName, String imgName) {
		TextureRegion img = regionName.findRegion(imgName);
		return img;
	}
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
		
		// Effects from the previous round are disposed before the lists are cleared below.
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
		// Intro animation 6 enters at x=1220, waits 800, slides to 360, holds 1500, then slides
		// off to -1000.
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
	public void resetMap() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// Cells are map[row][col]. The start offset puts rows above the board for the
				// drop-in: row 0 starts near -1020 and row 9 near -102, each with up to 30 of
				// random extra height.
				map[i][j] = new Block(Assistant.getRandomInt(0, 4), j, i,offsetY,  (i-10)*102+Assistant.getRandomInt(-30, 0));
			}
		}
	}
	public void completionMap(){
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(map[i][j]==null){
					// Only empty cells are filled. The extra 40*25 = 1000 starts refills much
					// closer than in resetMap, e.g. row 9 near 898 instead of -102.
					map[i][j] = new Block(Assistant.getRandomInt(0, 4), j, i,offsetY,  (i-10)*102+Assistant.getRandomInt(-30, 0)+40*25);
				}
			}
		}
	
	}
	public void addBlockKillFX(Block block) {
		// A new ParticleEffect is built from the loaded prototype, so each kill runs its own
		// instance. These are disposed in initMap and in state 4.
		ParticleEffect effect = new ParticleEffect(assetManager.get(block.getId()+".p",ParticleEffect.class));
		effect.setPosition(block.getX()+18*2,1280- (block.getY() + 18*2));
		effect.start();
		particleList.add(effect);
		playSound(0);
	}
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
	 * Settles blocks after a removal. Pass one drops each block by the count of empty cells
	 * directly below it. Rows are scanned from 8 up to 0, so the lower blocks have already settled
	 * when the ones above are measured.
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
		// Pass two closes empty columns. step2 counts the fully empty columns found so far, and
		// every block to their right moves left by that count.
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
			// A column is tested as empty only after its own cells were handled. An empty column
			// has nothing to shift, so only the columns after it move.
			if(count==10){
				step2++;
			}
		}
		if (isGameOver()) {
			getBlockCount();
			showTip = false;
			showAward = true;
			Animation ani =new Animation(9, 0, 0, 1, 0, true, this);
			ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
			aniList.add(ani);
			playSound(2);
		} 
	}
	/**
	 * True when no block shares its id with the block above it or to its left. Checking those two
	 * directions covers every adjacent pair once. An empty board also counts as over.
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

}
