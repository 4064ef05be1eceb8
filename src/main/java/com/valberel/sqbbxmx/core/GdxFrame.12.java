package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.lemuellabs.payment.UnitedPay;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener,AnimationListener{
	 public static boolean showPetInterface=false;
	 public static boolean showShop=false;
	 static Activity activity;
	private int state;
	 public static final int[] REDSKILL;
	public final int[] PURPLRSKILL;
	/**
	 * Indexed by providerCode. Code 0 maps to the empty name, and codes outside 0..3 throw when a
	 * payment is made.
	 */
	private final String[] providerName={"","yiDong","dianXin","lianTong"};
	public static String uuid;
	public boolean isPaying=false;
	private int time=0;
	private int maxMode1Level;
	private int maxMode2Score;
	private int providerCode;
	private int[] CHONGZHI_CMCC;
	private int[] CHONGZHI_CTCC;
	private int[] CHONGZHI_CUCC;
//个人信息
	public static  int[] petShape=new int[5];//形态
	public static  int[] petLv=new int[5];//等级
	public static  int selectPetType;
	public static  boolean[] petHave=new boolean[5];
	static PetPartner[][] petPartner;
	public static int[] D_taskInfoId = new int[5];
	public static boolean[] D_taskFinished = new boolean[28];
	public static boolean[] A_taskFinished = new boolean[12];
	public static int D_task_petExp = 0;
	public static int D_task_level = 0;
	public static int D_task_praise = 0;
	public static int D_task_item4Num = 0;
	public static int D_task_item1Num = 0;
	public static int D_task_star= 0;
	public static int D_task_Score= 0;
	public static int A_task_star = 0;
	public static boolean teachEnd0=false;
	public static boolean[] libaoPermit=new boolean[7];
	public static ArrayList<Item> allbaglist;
	public static int MAX_PETLEVEL=6;
	static ArrayList<PetPartner> havePetIcon;
	
	public static AwardAni awardAni;
	public static Block block_P;
	public static Block block_R;
	private Block[][] map;
	ArrayList<Block>p_killBlockList;
	ArrayList<Block>r_killBlockList;
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	static BasicTimer u_mode_time;
	static boolean permit00;
	public static final String[] itemName;
	AniInterface AniFace_ChaoZhi;
	AniInterface AniFace_ChongWu;
	AniInterface AniFace_ShiWu;
	AniInterface AniFace_TuiSong;
	AniInterface AniFace_XinShou;
	LiBao libao;
	PetInterface petInterface;
	ShopInterface shopInterface;
	TeachInterface teachInterface;
	
	public void purpleSkill() { 
		 p_killBlockList.clear();  
		 ArrayList<Block>killArrayList=new ArrayList<Block>();
		 block_P=getRandBlock();
		 Block block2 =getRandBlock();
		int colorNum = getMapColorNum();
		// Re-pick until the second block's colour differs from block_P's. When only one colour is
		// left on the board, no other colour exists, so the loop is skipped rather than spinning
		// forever.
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
		// Takes up to PURPLRSKILL[petLv[selectPetType]] blocks of block2's colour, chosen at
		// random, and stops early if fewer exist. p_killBlockList was cleared at the start, so
		// index i always points at the block just added.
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
	public String getLiBaoSkin(){
		// Skin "1" is used only when isEnable's background check has already set enable. Until
		// that finishes, every pack uses skin "2".
		String string;
		if(enable==true){
			string="1";
		}
		else {
			string="2";
		}
		return string;
	}
	static AniInterface AniFace_JinHuaShi;
	private boolean showJinHuaShi;
	public void openJinHuaShi(){
		AniFace_JinHuaShi.setSkin(getLiBaoSkin());
		AniFace_JinHuaShi.setAniSt("dakai", "jingzhi");
		showJinHuaShi=true;
	}
	private  boolean showTuiSong;
	int tuiSongPot;
	public void openTuiSong(int pot){
		u_mode_time.pause();
		AniFace_TuiSong.setSkin(getLiBaoSkin());
		AniFace_TuiSong.setAniSt("open", "jingzhi");
		showTuiSong=true;
		tuiSongPot=pot;
	}
	private  boolean showChaoZhi;
	int chaoZhiPot;
	public void openChaoZhi(int pot){
		u_mode_time.pause();
		AniFace_ChaoZhi.setSkin(getLiBaoSkin());
		AniFace_ChaoZhi.setAniSt("open", "jingzhi");
		showChaoZhi=true;
		chaoZhiPot=pot;
	}
	private boolean showXinShou;
	public void openXinShou(){
		AniFace_XinShou.setSkin(getLiBaoSkin());
		AniFace_XinShou.setAniSt("dakai", "jingzhi");
		showXinShou=true;
	}
	private boolean showChongWu;
	public void openChongWu(){
		AniFace_ChongWu.setSkin(getLiBaoSkin());
		AniFace_ChongWu.setAniSt("dakai", "jingzhi");
		showChongWu=true;
	}
	private boolean showShiWu;
	public void openShiWu(){
		AniFace_ShiWu.setSkin(getLiBaoSkin());
		AniFace_ShiWu.setAniSt("dakai", "jingzhi");
		showShiWu=true;
	}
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
		// time is checked before it is incremented, so this pack is offered on the 1st, 4th, 7th
		// and later shop openings, provided libaoPermit[3] allows it.
		if(time%3==0&&libaoPermit[3]){
			openShiWu();//万能蛋礼包每三次商城出现一次
		}
		time++;
		shopInterface.setAni(0);
		showShop=true;
	}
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
	public void redSkill(Block clickBlock){  
		 r_killBlockList.clear();
		 // 点击块右上方的区域
		 int row=clickBlock.getRow();
	     int col = clickBlock.getCol();        
	     int num =REDSKILL[petLv[selectPetType]]; 
	     System.out.println("row + i============="+row);
	     System.out.println("col+ j============="+col);
	     // Marks a num x num square whose bottom-left corner is the clicked block. It runs upward
	     // (row - i) and rightward (col + j) from there.
	     for(int i=0;i<num;i++){        
	    	 System.out.println("i==========="+i);
	    	 for(int j=0;j<num;j++){  
	    		 System.out.println("j==========="+j);
	    		 System.out.println("row + i========="+(row + i));
	    		 System.out.println("col+ j========="+(col+ j)); 		 
	    		 // Cells that fall outside the 10x10 board or are empty are skipped, so a click
	    		 // near the top or right edge yields a smaller area.
	    		 if(row - i>=0&&row - i<10&&col + j>=0&&col + j<10&&map[row - i][col + j]!=null){
	    			 r_killBlockList.add(map[row - i][col + j]);
	    			 map[row - i][col + j].setSelected(true,false);
	    		 }
	    		  
	         }
	    } 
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
	public int getMyInt(int a, int b) {
		// Ceiling division. For example, 7,2 gives 3.5 > 3, so it returns 4, while 6,2 returns 3.
		// Because Java integer division truncates toward zero, negative results also come out as
		// the ceiling. When b is 0, the int division throws ArithmeticException.
		if ((double) a / b > a / b)
			return a / b + 1;
		else
			return a / b;
	}
	public int getMapColorNum() {
		int colorNum=0;
		int[] c=new int[5];
		for(int i=0;i<10;i++){
			for(int j=0;j<10;j++){
				if(map[i][j]!=null){
				int id=map[i][j].getId();
				// Block ids are used as indexes here, so they must lie in 0..4. Any other id
				// throws ArrayIndexOutOfBoundsException.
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
	int aniSkillExp;
	public void updateSkillAniExp(int exp){
		int v=2;
		// Moves the shown value toward exp by at most 2 per call. For example, going from 10 to 15
		// shows 12, then 14, then 15.
		int v1=Math.min(Math.abs(aniSkillExp-exp),v);
		if (aniSkillExp>exp) {
			aniSkillExp=(int)(aniSkillExp-v1);
		}
		else{
			aniSkillExp=(int)(aniSkillExp+v1);
		}
		
	}
	public static void useItem(int type,int num){
		for(int i=0;i<allbaglist.size();i++){
			Item Obj=allbaglist.get(i);
			// Bag entries store the item type offset by 5 from the type used by callers and by
			// itemName.
			if(Obj.type==(type+5))
			Obj.num-=num;
			if(Obj.num==0){
				allbaglist.remove(Obj);
			}
		}
		TDGAItem.onUse(itemName[type]+type, num);
	}
	public  boolean blockIsTop(Block block){
		// The row==0 test must come first. The short-circuit then keeps row-1 from reaching index
		// -1.
		if(block.getRow()==0||map[block.getRow()-1][block.getCol()] == null){
			return true;
		}
		else {
			return false;
		}
	}
	public  boolean blockIsRight(Block block){
		// As in blockIsTop, the col==9 test stops the lookup at column 10.
		if(block.getCol()==9||map[block.getRow()][block.getCol()+1] == null){
			return true;
		}
		else {
			return false;
		}
	}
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
                  // Pets other than the selected one are laid out two per row on a 75-pixel grid.
                  // Index 0 is placed at (55,165), 1 at (130,165) and 2 at (55,240). The selected
                  // pet goes to the info slot instead.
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
		// The tutorial step appears only in state 6, and only when at least one owned pet besides
		// the selected one is listed.
		if(state==6&&index>0){
			teachInterface.toShow(0);
		}
	}
	public void updatetask(){
		// Only the daily tasks whose ids are currently in D_taskInfoId are checked. Flags here are
		// only ever set to true, never cleared.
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
		  int num=0;
		  int lv=0;
		  for(int i=0;i<petHave.length;i++){
		   if(petHave[i]){
			   num++;
		       // Flag 8 needs any one owned pet at MAX_PETLEVEL. Flag 9 needs all five owned and
		       // all five at that level.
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
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T{
	    throw (T)thrown;
	}
	private int feeId;
	public void payOffLine(int FeeId,boolean update){
		 UnitedPay.getInstance().pay(FeeId);  
		 
	  }
	  public void pay(int FeeId,int pot){
	    	// A second request is ignored until success() clears isPaying. That is also what keeps
	    	// uuid and feeId tied to the pending charge that success() reports.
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
					// For fees 4 and 5, both the price and the reward are lower when providerCode
					// is 2, and the event name changes to match.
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
				// Each CHONGZHI table is indexed by feeId-1, so it needs at least five entries.
				// Provider codes other than 1 to 3 use the CMCC amounts.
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
				// Every branch saves right after granting, so a reward that has been paid for is
				// persisted before the next frame.
				save();
				break;
			case 6:
				 AniFace_XinShou.setAniSt("close", null);
				 awardAni.toShow(libao.getList(2), 0);
				 save();
				break;
			case 7:
				 AniFace_ChaoZhi.setAniSt("close", null);
				 // Restarts the timer that openChaoZhi paused. The other packs opened from the
				 // shop or pet screen do not restart it here.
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
	    private void exit() {
			// The activity is finished first, and then the whole process is ended with status -1.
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
		private boolean enable;
		public void isEnable() {
			// The service query runs off the calling thread, and enable is updated whenever it
			// returns.
			new Thread(new Runnable() {
		
				@Override
				public void run() {
					enable = UnitedPay.getInstance().serviceTagEnabled("word");
					Log.d("netEnable", enable+"");
					
				}
			}).start();
		}
}
