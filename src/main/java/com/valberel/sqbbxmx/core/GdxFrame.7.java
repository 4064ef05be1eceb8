package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.tendcloud.tenddata.TDGAItem;
import java.util.ArrayList;

/**
 * Main game frame: routes back-key and touch input to whichever overlay is open, otherwise to the
 * board. Touches are checked against buttons in client coordinates.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener
{
	private int predictedCount=0;
	private int smashConsume=0;

	int skillSt;
	public static Block block_R;

	boolean isCastSkill=false;
	public boolean blocked=false;
	private boolean showTip;

	public static boolean showPlayMode_info=false;

	private boolean showFail=false;
	private boolean showShiBai=false;
	private boolean showShiBai_info=false;
	public static boolean showPlayMode=false;
	public static boolean showPetInterface=false;
	public static boolean showFoodChioce=false;
	public static boolean showBag=false;
	public static boolean showShop=false;
	public static boolean showTaskInterface=false;
	public static int[] petShape=new int[5];
	public static boolean[] petFight=new boolean[5];
	public static boolean[] D_taskFinished=new boolean[28];
	public static int D_task_level=0;
	public static int[] itemNum=new int[7];
	public static boolean[] libaoPermit=new boolean[7];
	public static int day;


	private int addScore;

	private boolean showQianDao;
	private boolean showXinShou=false;
	private boolean showChongWu=false;
	private boolean showJinHuaShi=false;
	private boolean showShiWu=false;
	private boolean showChaoZhi=false;
	private boolean showTuiSong=false;

	static boolean show_next;//背包   上一个！！
	static boolean petIsFight;
	static boolean showTeachUpPet;
	static int TUPindex;

	public static int selectPetType;
	static Item selectedFood;
	Item selectedObj;


	private float heightScaling;
	private float widthScaling;
	static BasicTimer u_mode_time;

	private boolean showConfirmBox=false;
	private boolean showAward;

	private boolean isDoubleContrl=false;
	private boolean ITEM_BOMB=false;
	private boolean ITEM_LUCKY=false;
	private int xinshouTime=0;

	public static MyAssetManager assetManager;

	private boolean showPopMenu;
	private boolean soundEnabled=true;
	private int state;

	private Block[][] map;
	private Pets[][] allPet;

	ShopInterface shopInterface;
	private ArrayList<Animation> aniList;
	public static AwardAni awardAni ;
	TeachInterface teachInterface;
	PetInterface petInterface;
	TaskInterface taskInterface;
	static ArrayList<ParticleEffect>particleList;

	private boolean isLoaded;

	private boolean account=false;

	@Override
	public boolean keyDown(int keycode) {
		// Overlays are checked in priority order, and the first one open takes the back press.
		// Keys other than back are consumed too.
		if(keycode==Keys.BACK)
		{
			// Returning false before state 4 leaves the back press unhandled, so the platform's
			// default back action applies.
			if(state<4)return false;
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
				// Each shop state has its own closing animation. An unlisted state closes nothing,
				// but the timer still restarts.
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

				// With the food chooser open, back closes only the chooser and the pet interface
				// stays open.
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
				// The timer is restarted only in state 8.
				if(state==8)u_mode_time.start();
				showBag=false;
				if(selectedObj!=null)selectedObj.isSelect=false;
				return true;
			}
			switch(state)
			{
			case 4:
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
			case 6:
			case 8:
				if(showShiBai)
				{
					AniFace_ShiBai.setAniSt("close", null);
					showShiBai_info=false;
					// Leaving a failed state-6 run resets the task level and the loaded flag
					// before saving and returning to state 4.
					if(state==6)
					{
						D_task_level=0;
						isLoaded=false;
					}
					save();
					this.setState(4);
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

	public void showConfirmBox(int index)
	{
		index_confirmBox=index;
		// Only indexes 0 and 1 change the skin. Any other index keeps the skin from the previous
		// call.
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
	public static final String[] itemName;

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Screen pixels are divided by the scaling factors to get client coordinates, which all
		// buttons and blocks are hit-tested in.
		int clientX=(int) (screenX/widthScaling);
		int clientY=(int) (screenY/heightScaling);System.out.println("x===="+clientX+",y==="+clientY);
		if(state==2)
		{
			menub_start.touchDown(clientX, clientY);
			if(!soundEnabled)menub_soundClose.touchDown(clientX, clientY);
			else menub_soundOpen.touchDown(clientX, clientY);		
			return true;
		}
		// States below 4 other than state 2 ignore touches.
		if(state<4)return true;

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

		// While the award animation shows, every touch below this point is swallowed.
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
		case 4:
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
			// day is 1-based here; day 0 would index -1 and throw.
			if(qianDaoPermit[day-1])mapb_qiandao.touchDown(clientX, clientY);
			break;
		case 6:
		case 8:System.out.println("isCastSkill==========="+isCastSkill);
				// Board touches are dropped while the map loads or input is blocked.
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
			if(showAward || (isCastSkill && selectPetType!=0))return true;
			uib_job.touchDown(clientX, clientY);
			b_pause.touchDown(clientX, clientY);
			// The bag button stops responding once the end reward is reached.
			if(!awardAni.endReward)uib_bag.touchDown(clientX, clientY);
			uib_pet.touchDown(clientX, clientY);
			uib_shop.touchDown(clientX, clientY);
			// Crush/evolve item buttons exist outside state 8. In state 8, bomb and lucky each
			// respond only until used.
			if(state!=8)
			{
				uib_itemcz.touchDown(clientX, clientY);
				uib_itemjh.touchDown(clientX, clientY);
			}
			else 
			{
				if(!ITEM_BOMB)uib_itembl.touchDown(clientX, clientY);
				if(!ITEM_LUCKY)uib_itemxy.touchDown(clientX, clientY);		
			}
			// selectPetType indexes arrays of length 5, so it must stay within 0..4.
			if(petFight[selectPetType])petSkillb[selectPetType].touchDown(clientX, clientY);
			allPet[selectPetType][petShape[selectPetType]].touchDown(clientX, clientY);
			if(selectPetType==0 && isCastSkill)
			{
				// Pet 0's skill targets a block only when skillSt is 4 and block_R is set. Tapping
				// the already selected block confirms the cast (skillSt becomes 5), and any other
				// block moves the target.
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
								playSound(10);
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
				for(int i=0;i<10;i++)
					for(int k=0;k<10;k++)
					{
						if(map[i][k]!=null && 
								map[i][k].touch(clientX, clientY))
						{
							int blockX=map[i][k].getX();
							int blockY=map[i][k].getY();

							if(itemIndex==1)
							{
								// Item mode takes two taps: the first records the cell, and a
								// second tap on the same cell smashes it. A tap on a different
								// cell just moves the recorded cell.
								if(itemRow==i && itemCol==k)//二次点击
								{
									itemIndex=0;
									// An owned item 2 is used first. Without one, 10 stars are
									// spent and reported as a purchase.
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

									ParticleEffect p=new ParticleEffect(assetManager.get
											(map[i][k].getId()+".p", ParticleEffect.class)); 
									// The effect is offset by 36 on both axes from the block
									// corner. y is flipped against the 1280-high client space
									// because particle coordinates grow upward.
									p.setPosition(map[i][k].getX()+36, 1280-(map[i][k].getY()+36));
									p.start();
									particleList.add(p);

									// The cell is cleared before repairMap so the board can refill
									// around the hole.
									map[i][k]=null;
									u_mode_time.start();
									playSound(5);
									repairMap();
									if(state==6)isLoaded=true;
									save();
									return true;
								}
								itemRow=i;
								itemCol=k; 
								return true;
							}


							if(isDoubleContrl)
							{
								// In double-tap mode, the first tap only selects the group and the
								// second tap on a selected block removes it.
								if(map[i][k].isSelected())////二次点击，消除
								{
									int src_id=map[i][k].getId();
									int count=detonateSelected();
									// Score grows with the square of the group size: 4 blocks give
									// 4*4*5 = 80, and 6 blocks give 180.
									if(count>1)addScore(src_id, count*count*5,blockX,blockY-36,false);
									// Thresholds are tested from largest to smallest, so only one
									// praise animation plays. Groups under 6 get none.
									if(count>=15)
									{
										Animation ani=new Animation(4,360,640, 10,0, false,this);
										ani.addTask(AnimationTask.scale(1, 1, 100, 0));
										ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
										ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
										aniList.add(ani);
										playSound(9);
									}else if(count>=12)
									{
										Animation ani=new Animation(3,360,640, 10,0, false,this);
										ani.addTask(AnimationTask.scale(1, 1, 100, 0));
										ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
										ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
										aniList.add(ani);	
										playSound(9);
									}else if(count>=9)
									{
										Animation ani=new Animation(2,360,640, 10,0, false,this);
										ani.addTask(AnimationTask.scale(1, 1, 100, 0));
										ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
										ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
										aniList.add(ani);
										playSound(9);
									}else if(count>=6)
									{
										Animation ani=new Animation(1,360,640, 10,0, false,this);
										ani.addTask(AnimationTask.scale(1, 1, 100, 0));
										ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
										ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
										aniList.add(ani);
										playSound(8);
									}
								}else								////第一次点击
								{
									clearSelected();//////清除选中
									// searchSameIdBlock takes the column (k) before the row (i),
									// unlike map[i][k].
									int count=searchSameIdBlock(map[i][k].getId(),k,i,true);
									if(count>1)
									{
										showTip=false;
										predictedCount=count;
										playSound(6);
									}
								}
							}else
							{
								// In single-tap mode, selection and removal happen on the same
								// touch.
								clearSelected();
								int count=searchSameIdBlock(map[i][k].getId(),k,i,true);
								int src_id=map[i][k].getId();
								if(count>1)
								{
									showTip=false;
									predictedCount=count;
									playSound(6);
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
									playSound(9);
								}else if(count>=12)
								{
									Animation ani=new Animation(3,360,640, 10,0, false,this);
									ani.addTask(AnimationTask.scale(1, 1, 100, 0));
									ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
									ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
									aniList.add(ani);	
									playSound(9);
								}else if(count>=9)
								{
									Animation ani=new Animation(2,360,640, 10,0, false,this);
									ani.addTask(AnimationTask.scale(1, 1, 100, 0));
									ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
									ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
									aniList.add(ani);
									playSound(9);
								}else if(count>=6)
								{
									Animation ani=new Animation(1,360,640, 10,0, false,this);
									ani.addTask(AnimationTask.scale(1, 1, 100, 0));
									ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
									ani.addTask(AnimationTask.delay(1000, 0, 0, false, 0));
									aniList.add(ani);
									playSound(8);
								}
							}
							// In state 8 the map is completed before it is repaired.
							if(state==8)completionMap();
							repairMap();
							if(state==6)isLoaded=true;
							save();
							return true;
						}
					}
				// A touch that hits no block drops the current selection.
				clearSelected();
			}
			break;	
		}

		return true;
	}


	AniInterface AniFace_Background;

	AniInterface AniFace_ConfirmBox;

	AniInterface AniFace_Stop;

	AniInterface AniFace_Fail;

	AniInterface AniFace_ShiBai;

	AniInterface AniFace_Mode;
	AniInterface AniFace_BigMap;

	AniInterface AniFace_QianDao;
	AniInterface AniFace_XinShou;
	AniInterface AniFace_ChongWu;
	static AniInterface AniFace_JinHuaShi;
	AniInterface AniFace_ShiWu;
	AniInterface AniFace_ChaoZhi;
	AniInterface AniFace_TuiSong;

	private int index_confirmBox;
	ImageButton menub_start;
	ImageButton menub_soundOpen;
	ImageButton menub_soundClose;

	ImageButton[] petSkillb;
	ImageButton mapb_qiandao;
	ImageButton lb_xinshou;

	ImageButton b_pause;


	ImageButton uib_pet;
	ImageButton uib_shop;
	ImageButton uib_itemjh;
	ImageButton uib_itemcz;

	ImageButton uib_itemxy;
	ImageButton uib_itembl;
	ImageButton uib_bag;
	ImageButton bagb_close;
	ImageButton bagb_buy;
	ImageButton bagb_right;
	ImageButton bagb_left;


	ImageButton cfoodb_close;
	ImageButton cfoodb_right;
	ImageButton cfoodb_left;
	ImageButton  cfoodb_toEat;
	ImageButton  cfoodb_buy;


	ImageButton uib_job;


	/**
	 * 1 while the smash item is armed. Reset to 0 after a smash.
	 */
	private int itemIndex;

	/**
	 * Row and column of the first tap while the smash item is armed.
	 */
	private int itemRow;

	private int itemCol;

	boolean mapLoading;

	boolean[]qianDaoPermit;



}
