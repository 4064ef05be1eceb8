/*
 * Shows one entry in a task list, either a daily task or an achievement, picked by type and id
 * from static tables of title, description and reward. setInfo copies the claimed and finished
 * flags for that id from GdxFrame's shared arrays. draw paints the frame, the reward, the texts
 * and a status mark. touchDown and touchUp drive the claim button. A claim writes back to
 * GdxFrame, adds the reward to GdxFrame.star, sends analytics events, then calls setInfo again.
 * setInfo must run before draw or touch handling, since both flags start false.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;
import java.util.TreeMap;

public class TaskInfo {


	public static final int DAILY = 0;
	public static final int ACHIEVE = 1;
	
	/**
	 * Each count equals the rows of its info table and the entries of its award table (28 and 12);
	 * an id at or above it makes the lookups in draw and touchUp throw.
	 */
	public static final int D_TaskMaxNum = 28;//总任务数
	public static final int A_TaskMaxNum = 12;//总任务数
	
	/**
	 * Each row is {title, description}, indexed by task id and parallel to D_TaskAward, so id 5
	 * shows its title with reward 30.
	 */
	private static final String[][] D_TaskInfo = {
		//---------每日任务-------------28
			{"雕刻家", "使用一次粉碎锤。"},
	        {"洗牌", "使用一次重洗。"},
	        {"我爱外挂", "使用一次宠物技。"},
	        {"坚持下去", "使用一次复活药。"},
	        {"一起努力", "经历冒险，为宠物增加100点经验。"},
	        {"闯关达人", "闯关模式中，连闯10关。"},
	        {"饲育宠物", "使用香蕉进行一次喂食。"},
	        {"饲育宠物", "使用包菜进行一次喂食。"},
	        {"饲育宠物", "使用葡萄进行一次喂食。"},
	        {"饲育宠物", "使用火腿进行一次喂食。"},
	        {"饲育宠物", "使用蛋糕进行一次喂食。"},
	        {"训练宠物", "在无尽模式中，释放5次技能。"},
	        {"剩余奖励", "获得一次1500及以上的剩余奖励。"},
	        {"神算子", "获得一次1800及以上的剩余奖励。"},
	        {"获得夸奖", "获得5次“好”及以上称赞。"},
	        {"我最棒~", "获得10次“好”及以上称赞。"},
	        {"无尽的分", "在无尽模式中，累计获得10000分。"},
	        {"无尽的分 ", "在无尽模式中，累计获得100000分。"},
	        {"购物", "消耗10颗钻石。"},
	        {"购物", "消耗30颗钻石。"},
	        {"补给", "通过购买，为背包补充一件道具。"},
	        {"买买买！", "消耗100颗钻石。"},
	        {"进化", "完成一次进化。"},
	        {"逼不得已", "花费钻石释放一次技能。"},
	        {"为了胜利", "闯关模式，花费钻石使用一次道具。"},
	        {"一劳永逸", "无尽模式，花费钻石使用一次道具。"},
			{"再接再厉", "使用3次复活药。"},
			{"坚持不懈", "使用10次复活药 。"},

	};
	
	private static final int[] D_TaskAward = {
		//---------每日奖励-------------
			10, 10, 10, 10, 10, 30, 10, 10, 10, 10, 
			10, 5,  5,  20, 5,  15, 5,  15, 5,  15,
			5,  50, 50, 5,  5, 10, 10, 50,
	};

	/**
	 * These descriptions hold their own line breaks because draw prints them with drawPngStringML,
	 * not the longer drawPngStringTL overload used for daily descriptions.
	 */
	private static final String[][] A_TaskInfo = {
		//---------成就任务-------------
			{"起始之风", "闯关模式下闯到20\n关。"},
	        {"我是大师", "闯关模式下闯到100\n关。"},
	        {"还有谁?", "闯关模式下闯到500\n关。"},
	        {"世界之巅", "闯关模式下闯到\n1000关。"},
	        {"步步为营", "无尽模式获得\n50000分。"},
	        {"挑战极限", "无尽模式获得\n300000分。"},
	        {"超越自我", "无尽模式获得\n1000000分。"},
	        {"我爱宠物", "拥有五只宠物。"},
	        {"茁壮成长", "拥有五星宠物。"},
	        {"天下无敌", "拥有五只五星宠物。"},
	        {"为了胜利 ", "累计花费1000颗钻\n石。"},
	        {"壕做友?", "累计花费5000颗钻\n石。"},
	        };
	
	private static final int[] A_TaskAward = {
		//---------成就奖励-------------
			20, 100, 300, 1000, 50, 300, 500, 100,300, 700, 200, 1000,
	};
	
	/**
	 * The flags below are this entry's copies of GdxFrame's arrays; they change only through
	 * setInfo.
	 */
	ImageButton b_lingqu;
	int x, y;//显示的坐标
	private int id;//任务id
	private int type;//任务类型（每日/成就）
	boolean haveGet;
	boolean isFinished;
	
	
	/**
	 * The flags are not loaded here, so the entry reads as unfinished until setInfo is called.
	 */
	public TaskInfo(int type,int id){
		this.type = type;
		this.id = id;
		b_lingqu = new ImageButton(GdxFrame.TA_NEWOI,"icon_di_orang1",GdxFrame.TA_NEWTASK,new String[]{"icon_word_klq1"});
	}
	
	/**
	 * Any type other than DAILY or ACHIEVE leaves both flags as they were.
	 */
	public void setInfo(){
		switch (type) {
		case DAILY://每日任务
			haveGet = GdxFrame.D_taskHaveGet[id];
			isFinished = GdxFrame.D_taskFinished[id];
			break;
		case ACHIEVE://成就任务
			haveGet = GdxFrame.A_taskHaveGet[id];
			isFinished = GdxFrame.A_taskFinished[id];
			break;
		default:
			break;
		}
	}
	
	public void setPosition( int x, int y){
		this.x = x;
		this.y = y;
		// The button sits at the same offset where draw places the claimed and unfinished marks,
		// so the three states share one spot.
		b_lingqu.setPostion(x+180, y+25);
	}
	
	public void draw(SpriteBatch batch){
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "kuang_di02"), x, y, 1f);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "kuang_dijl"), x - 215, y , 1f);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "zs"), x- 215, y, 1.1f);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "kuang08"), x-35, y+30, 1f);
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "word_jlzs"), x-35, y+30, 1f);
		
		// Finished and claimed shows a mark, finished but unclaimed shows the button, unfinished
		// shows another mark.
		if(isFinished ){//完成
			if (haveGet) {//已领取
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "tb_ylq"), x+180, y+25, 1f);
			}else{//已完成未领取
				b_lingqu.drawImageButton(batch);
			}
		}else{//未完成
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWTASK, "tb_wdc"), x+180, y+25, 1f);
		}

		switch (type) {
		case DAILY://每日任务
			GdxFrame.drawPngStringTL(batch, D_TaskInfo[id][0], 1.1f, 0x00ff00ff, x -160, y -45, 0);
			GdxFrame.drawPngStringTL(batch, D_TaskInfo[id][1], 0.72f, 0xfdca00ff, x +15, y -50, 0 , 10, 24);
			GdxFrame.drawPngStringCenter(batch, D_TaskAward[id]+"", 1.09f, 0xfdca00ff, x -35, y, 0);
			break;
		case ACHIEVE://成就任务
			GdxFrame.drawPngStringTL(batch, A_TaskInfo[id][0], 1.1f, 0x00ff00ff, x -160, y -45, 0);
			GdxFrame.drawPngStringML(batch, A_TaskInfo[id][1], 0.72f, 0xfdca00ff, x +15, y -50, 0);
			GdxFrame.drawPngStringCenter(batch, A_TaskAward[id]+"", 1.09f, 0xfdca00ff, x -35, y, 0);
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * The press reaches the button only while a claim is possible; the result is always false.
	 */
	public boolean touchDown(int x, int y){


		if (isFinished&&!haveGet) {//完成并未领取
			b_lingqu.touchDown(x, y);
		}
		return false;
	}
	
	public boolean touchUp(int x, int y){
		if (isFinished&&!haveGet) {
			// A true result from the button's touchUp counts as the claim.
			if(b_lingqu.touchUp(x, y)){
				//更新信息
				Map<String, Object> v = new TreeMap<String, Object>();
				Map<String, Object> v2 = new TreeMap<String, Object>();
				switch (type) {
				case DAILY:
					// For a daily task with id 21, this marks it claimed, adds 50 to star and
					// reports 50 as a reward and in the huozengZS event.
					GdxFrame.D_taskHaveGet[id] = true;
					GdxFrame.star += D_TaskAward[id];
					TDGAVirtualCurrency.onReward(D_TaskAward[id], "riChang"+id);
					v.put("RWleiXing", "riChang");
					v.put("RWbianHao",id+"");
					TalkingDataGA.onEvent("RWwanCheng", v);
					//数据分析
    				v2.put("shuLiang", String.valueOf(D_TaskAward[id]));
    				v2.put("yuanYin", "riChang");
    				TalkingDataGA.onEvent("huozengZS", v2);
					break;
				case ACHIEVE:
					GdxFrame.A_taskHaveGet[id] = true;
					GdxFrame.star += A_TaskAward[id];
					TDGAVirtualCurrency.onReward(A_TaskAward[id], "chengJiu"+id);
					v.put("RWleiXing", "chengJiu");
					v.put("RWbianHao",id+"");
					TalkingDataGA.onEvent("RWwanCheng", v);
					//数据分析
    				v2.put("shuLiang", String.valueOf(A_TaskAward[id]));
    				v2.put("yuanYin", "chengJiu");
    				TalkingDataGA.onEvent("huozengZS", v2);
					break;
				default:
					break;
				}
				// Re-reading the flags sets haveGet to true, so the guard above rejects later
				// releases and the same reward cannot be paid twice.
				setInfo();
				return true;
			}
		}
		
		// False here means the entry was not claimable or the release missed the button.
		return false;
	}
	
}
