package com.valberel.sqbbxmx.core;

import android.app.Activity;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class GdxFrame extends ApplicationAdapter implements InputProcessor ,AniInterfaceStateListener,AnimationListener
{
	
	static Activity activity;
	private Pets[][] allPet;
	
	public static boolean showPetInterface = false;
	public static boolean showBag = false;
	public static boolean showShop = false;
	private boolean showPopMenu = false;
	public static boolean showTaskInterface = false;
	public static Texture mask;
	static ArrayList<Item> allfoodlist;
	public static ArrayList<Item> allbaglist;
	static ArrayList<PetPartner> havePetIcon;
	public static int selectPetType =0;
	public static AwardAni awardAni;
	static BasicTimer u_mode_time;
	static int star = 0;				//星星数量
	public static int[] petShape = new int[5];				//宠物形态
	public static int[] petLv = new int[5];					//宠物等级
	public static boolean[] petFight = new boolean[5];		//宠物上阵标志
	
	
	/**游戏任务完成标志*/
	public static boolean[] D_taskFinished = new boolean[28];
	public static int D_task_item1Num = 0;//复活道具使用次数
	public static int D_task_Score = 0; //消除积分
	/**已消耗的星星总数*/
	public static int A_task_star = 0;	
	
	public static int[] itemNum = new int[7];				//道具数量
	public static boolean[] libaoPermit = new boolean[7];
	public static final String[] itemName;
	
	private int itemRow,itemCol;					//当前点击的位置（道具确认框）
	private int maxMode1Level;                      //已闯关的最大级数
	private int maxMode2Level;                      //已达最大的无尽关卡级数
	private int starConsume;						//用于复活道具的已消耗星星
	private int interchangeConsume;					//用于转换的已消耗星星
	
	private ArrayList<Integer> PetPartnerScore;
	private int addScore;
	private ArrayList<Animation> aniList;
	private SpriteBatch batch;
	private ArrayList<Integer> blockScore;
	private ArrayList<Item> endrewardlist;
	boolean isCastSkill;
	private int level;
	private Block[][] map;
	private Matrix4 matrix4;
	private Music[] music;
	int musicID;
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
	private PolygonSpriteBatch p_batch;
	public int petX;
	public int petY;
	ArrayList<LiZiParticleEffect> scoreParticleEffectList;
	private boolean showAward;
	private boolean showTip;
	private ArrayList<Skill> skillList;
	private int smashAniIndex;
	int soundID;
	private int state;
	TaskInterface taskInterface;
	private int tmpScore;
	private boolean ITEM_BOMB = false;
	private boolean ITEM_LUCKY = false;
	private boolean soundEnabled = true;
	private boolean isDoubleContrl = false;
	private boolean lastSound = false;
	private boolean showShiBai;
	private boolean showFail;
	private int itemIndex;
	private Sound[] sounds;
	int skillExpIndex;
	boolean isFail;
	private int blockScore_index;
	private int PetPartnerScore_index;
	
	
	/**动画面板*/
	AniInterface AniFace_ConfirmBox;
	AniInterface AniFace_Stop;
	AniInterface AniFace_ShiBai;
	AniInterface AniFace_Fail;
	
	
	/**
	 * Pauses the round timer before opening the pause menu. The skin is picked from two flags,
	 * sound on/off and isDoubleContrl, so all four combinations have their own skin.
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
		// The mask is drawn first so the confirm box renders on top of it.
		drawTexture(batch, mask, 0, 0);
		AniFace_ConfirmBox.render(p_batch, matrix4,batch);
	}
	public void renderPopMenu()
	{
		AniFace_Stop.render(p_batch, matrix4,batch);
	}
	
	public void playSound(int x){
		if(soundEnabled){
			sounds[x].play();
            soundID=x;
		}
	}
    public void playSound(int x,boolean isloop){
        if(soundEnabled){
            sounds[x].play();
            soundID=x;
            if(isloop){
                sounds[x].loop();
            }
        }
    }
    public void soundStop(int x){
        if(soundEnabled){
            System.out.println("11111111111222222222");
            sounds[x].stop();
        }
    }

    /**
     * Uses the same index x for both the sounds and the music arrays, so x must be valid in both.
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
    public  void musicPause(int x){
        if(!soundEnabled){

            music[x].pause();

        }else {

            music[x].play();
        }
    }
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
     * Switching to another track stops the previous one first. The looping flag is applied even
     * while sound is disabled, so a later play keeps it.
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

    Item endRewardFood1,endRewardFood2;
    /**
     * Queues four score-star animations with start delays of 0, 100, 200 and 300 and hold delays
     * of 1000, 800, 600 and 400. The last delay holds indefinitely (Long.MAX_VALUE), except in
     * state 8, where the round timer is paused and the hold is 0.
     */
    public void win()
    {
        Animation ani;
        long maxTime = Long.MAX_VALUE;

        if(state==8)
        {
            u_mode_time.pause();
            maxTime = 0;

        }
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
        playSound(7);
    }

    /** 使用转换道具：打乱方块位置 */
    public void useInterchange()
    {
        // An owned item is spent before stars. Ten stars are spent only when itemNum[3] is 0.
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
            // Collects every occupied cell, then refills only those cells from the list. Empty
            // cells stay empty, and each block is placed exactly once because it is removed when
            // drawn.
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
                        map[row][col] = list.remove(Assistant.getRandomInt(0, list.size() - 1));
                        // Moves the block by the offset from its old cell to its new one, e.g.
                        // from col 2 to col 7 is +5.
                        map[row][col].move(col - map[row][col].getCol(), row - map[row][col].getRow());
                    }
                }
            }
            u_mode_time.start();
            showTip = true;
            playSound(3);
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
            // Picks the n-th occupied cell in row-major order. index reaches 0 on that cell, and
            // the loops stop once it drops below 0.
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
        // The analytics map records the 1-based level and whether the revive came from the item or
        // from stars ("ZS").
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
        }else if(state == 6)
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
        A_task_star +=  consume;
        star -= consume;

    }

    ArrayList<Item> gamefoodlist;
    public void addGameFood(int blockID,int x,int y)
    {

        // Food drops only while the selected pet is fighting, with a 60% chance, and never for
        // blockID -1.
        if(petFight[selectPetType])
        {
            System.out.println("blockID============="+blockID);
            //生成几率 60%
            if(Assistant.getRandomInt(0, 99)<60&&blockID!=-1)
            {
                Item food;
                int foodType = 1;
                // Block IDs 0–4 map to the same food type. Any other ID keeps the default type 1.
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
                int foodst = 0;
                // From level 20 on, dropped food uses state 1.
                if(level>=20){
                    foodst = 1 ;
                }
                food = new Item(foodType,foodst);
                food.setPostion(x, y);
                food.setLiziToPostion(Assistant.getRandomInt(100, 620), Assistant.getRandomInt(310, 340), 500);
                gamefoodlist.add(food);
                System.out.println("gamefoodlist.add(food)");
            }
        }
    }
    /**随机生成技能石*/
    public void addPetSkill(int x,int y)
    {
        Pets pets = allPet[selectPetType][petShape[selectPetType]];
        //宠物技能生成几率
        int rand=Assistant.getRandomInt(0, 99);
        // The drop chance comes from a table indexed by pet type and pet level. In state 8 the
        // lucky item adds 30 points, e.g. 20 becomes 50 out of 100.
        int bility = Pets.MAX_PROBABILITY[selectPetType][petLv[selectPetType]];
        if(state ==8&&ITEM_LUCKY){
            bility+=30;
        }
        // At most 10 skill stones are generated while skillExpIndex counts up.
        if(rand < bility && skillExpIndex <10)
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
        // Food and skill drops run before the score check, so they happen even when this call ends
        // the round.
        if(!isCastSkill&&!isOtherScore)
        {
            addGameFood(blockID,x, y);
            addPetSkill(x,y);
        }
        if( score<=0 )
        {
            end();
        }else
        {
            System.out.println("score11111111111======================="+score);
            if(state==8)
            {
                // The compound assignment truncates back to int: 15 becomes 21, and 7 becomes 9
                // (9.8).
                score *= ITEM_BOMB?1.4:1;
                D_task_Score +=score;
            }
            System.out.println("score22222222222======================="+score);


            Animation ani = new Animation(isOtherScore?8:7 ,x+36,y,1f, 0.0f, false,this);
            // Each floating score gets its own increasing index.
            ani.setIndex(blockScore_index);
            blockScore_index++;
            ani.addTask(AnimationTask.move(x+36,y-30, 1f,500, 0));
            ani.addTask(AnimationTask.delay(400,1, 0, false, 0));
            ani.addTask(AnimationTask.move(x+36,y-80, 0,500, 0));
            aniList.add(ani);

            LiZiParticleEffect effect = new LiZiParticleEffect(x,y,"scoreLizi/lizi.p");
            effect.setLiziToPostion(360, 50, 500);
            scoreParticleEffectList.add(effect);
            blockScore.add(score);
            if(!isCastSkill&&!isOtherScore)
            {
                //计算宠物积分
                for(int i=0;i<havePetIcon.size();i++)
                {
                    // Each owned partner may convert the block into its own score; zero means this
                    // partner gains nothing.
                    int ps = havePetIcon.get(i).addPetScore(blockID,score);
                    if(ps != 0)
                    {
                        if(havePetIcon.get(i).isFight)
                        {
                            // A fighting pet's icon is moved 30 above the pet so its score pops
                            // from there.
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
            case 6:
                AniFace_ShiBai.setSkin("2_"+rand);
                TalkingDataGA.onEvent("CGshiBai", umap);
                TDGAMission.onFailed("CG" + reNameLevel(level + 1), "shibai");
                break;
            case 8:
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

        // Scores below the level's condition fail the round. Otherwise rewards are granted only on
        // a level at or beyond the highest reached in that mode; replays skip straight to the next
        // level.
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
                case 6:
                    if (level >=maxMode1Level)
                    {

                        // Reward food count by tier: level 150 gives 150/5+30 = 60 at state 2, 100
                        // gives 45, 50 gives 26, 20 gives 10, and 5 gives 8. The count is at least
                        // 3, so a first clear always shows the award.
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
                        // Every fifth level (4, 9, 14…) adds one random item of type 5–11.
                        if (level % 5 == 4)
                        {
                            endRewardFood2 = new Item(Assistant.getRandomInt(5, 11));
                            endRewardFood2.num = 1;
                        }
                    }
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
                case 8:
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
                        // Type 12 is added as stars by addObjToList. Level 0 gives 20, then every
                        // third level gives ((level+1)/3)*5, e.g. level 5 gives 10 and level 8
                        // gives 15.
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

    @Override
    public void pause() {
        TalkingDataGA.onPause(activity);
        // State 1 is left untouched. The current sound setting is stored in lastSound and then
        // sound is turned off, so musicPause pauses the current track.
        if (state!= 1) {
            if(state==8)
                u_mode_time.pause();
            lastSound = soundEnabled;
            soundEnabled = false;
            musicPause(musicID);
        }
    }

    @Override
    public void resume() {
        TalkingDataGA.onResume(activity);
        if(state!=1) {
            // In state 8 the round timer restarts only when no bag, pet, shop or task screen is
            // open. Sound comes back only if it was on before pause.
            if (state == 8 && !showBag && !showPetInterface && !showShop && !showTaskInterface)
                u_mode_time.start();
            if (lastSound) {
                soundEnabled = true;
                playMusic(musicID, true);
            }
        }
    }

}
