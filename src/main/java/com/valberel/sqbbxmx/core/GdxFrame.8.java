package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Main libGDX application and input handler. The UI flags and per-pet tables declared static are
 * shared by every instance of this class.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {
    public static boolean showPetInterface;
    public static boolean showPlayMode;
    public static boolean showPlayMode_info;
    public static boolean showFoodChioce;
    public static boolean showBag;

    public static boolean showShop;
    public static boolean showTaskInterface;

    /**
     * The per-pet tables have one slot per pet type and are indexed by selectPetType. A petShape
     * value also indexes the second dimension of allPet and the fail table.
     */
    public static int[] petShape = new int[5];

    public static int[] petExp = new int[5];

    public static boolean[] petFight = new boolean[5];

    /**
     * Task flags. Feeding sets slots 6 to 10.
     */
    public static boolean[] D_taskFinished = new boolean[28];

    public static int D_task_level = 0;

    public static int D_task_Score = 0;

    /**
     * Gift permits. touchUp checks slots 2, 5 and 6.
     */
    public static boolean[] libaoPermit = new boolean[7];

    static BasicTimer u_mode_time;

    public static int selectPetType;
    public static int day;
    static AniInterface AniFace_JinHuaShi;//升星界面
    static int[][] qianDaoType;
    static int[][] qianDaoState;
    static int[][] qianDaoNum;
    public static AwardAni awardAni;
    public static ArrayList<Item> allbaglist;
    static PetInfoCard selectCard;
    static Item showObjIon;
    static ArrayList<Item> allfoodlist;
    static Item selectedFood;
    static boolean petIsFight;

    static boolean showTeachUpPet;
    static int TUPindex;
    static boolean show_next;
    AniInterface AniFace_BigMap;
    AniInterface AniFace_ShiWu;
    AniInterface AniFace_ChongWu;
    AniInterface AniFace_ConfirmBox;
    AniInterface AniFace_Mode;
    AniInterface AniFace_ShiBai;
    AniInterface AniFace_XinShou;
    AniInterface AniFace_Stop;
    AniInterface AniFace_QianDao;
    AniInterface AniFace_ChaoZhi;
    AniInterface AniFace_TuiSong;
    AniInterface AniFace_Fail;
    ImageButton lb_xinshou;
    ShopInterface shopInterface;
    SimpleAnimation ringPet;
    PetInterface petInterface;
    TaskInterface taskInterface;
    TeachInterface teachInterface;
    LiBao libao;
    int getFoodExp;
    int needNum;
    boolean isCastSkill;
    private boolean ITEM_BOMB = false;
    private boolean ITEM_LUCKY = false;
    private int xinshouTime = 0;
    private boolean soundEnabled = true;//是否开启音效
    private boolean isDoubleContrl = false;//是否双控
    private boolean showAward;
    private boolean showQianDao;
    private boolean showShiBai;
    private boolean showShiBai_info;
    private boolean showXinShou;
    private boolean showChongWu;
    private boolean showJinHuaShi;
    private boolean showConfirmBox;
    private boolean showShiWu;
    private boolean showChaoZhi;
    private boolean showTuiSong;
    private boolean showPopMenu;
    private boolean showFail;
    Item selectedObj;
    private int index_confirmBox;
    private int state;
    private int level;
    public boolean blocked;
    private float widthScaling;
    private float heightScaling;
    private boolean isLoaded;
    private Block[][] map;
    private Pets[][] allPet;
    int gameState;
    private int itemIndex;
    ArrayList<Item> qianDaoItem;

    ImageButton menub_start;
    ImageButton menub_soundOpen;
    ImageButton menub_soundClose;
    ImageButton b_pause;

    ImageButton uib_bag;
    ImageButton uib_job;
    ImageButton uib_pet;
    ImageButton uib_shop;
    ImageButton[] petSkillb;

    ImageButton uib_itemcz;
    ImageButton uib_itemjh;
    ImageButton uib_itembl;
    ImageButton uib_itemxy;

    ImageButton bagb_right;
    ImageButton bagb_left;
    ImageButton bagb_buy;
    ImageButton bagb_close;
    ImageButton cfoodb_buy;

    ImageButton cfoodb_close;
    ImageButton cfoodb_left;
    ImageButton cfoodb_right;
    ImageButton cfoodb_toEat;
    ImageButton mapb_qiandao;
    boolean[] qianDaoPermit;
    int tuiSongPot;
    int chaoZhiPot;
    private int[] fail;
    boolean mapLoading;

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Screen pixels are divided by the scale factors so buttons are hit-tested in scaled
        // coordinates.
        int x = (int) (screenX / widthScaling);
        int y = (int) (screenY / heightScaling);

        // State 2: only the button matching the current sound setting is tested, so one tap cannot
        // switch sound off and straight back on.
        if (state == 2) {

            if (menub_start.touchUp(x, y)) {
                setState(3);
            }
            if (soundEnabled) {
                if (menub_soundClose.touchUp(x, y)) {
                    //关掉音乐
                    soundEnabled = false;
                    musicPause(1);
                }
            } else {
                if (menub_soundOpen.touchUp(x, y)) {
                    //开启音乐
                    soundEnabled = true;
                    musicPause(1);
                }
            }
        } else if (state >= 4) {
            // From state 4 up, this else-if chain decides which overlay gets the tap. Only the
            // first open one in this order sees it, and nothing below it runs.
            if (showConfirmBox) {
                String str = AniFace_ConfirmBox.touchUpBox(x, y);
                if (str != null) {
                    switch (index_confirmBox) {
                        case 0:
                            if (str.equals("button_qd")) {
                                AniFace_ConfirmBox.setAniSt("close", null);
                                AniFace_Mode.setAniSt("close", null);
                                showPlayMode_info = false;
                                showPlayMode = false;
                                showConfirmBox = false;
                                // The abandoned run is reported as a failed mission named "CG"
                                // plus reNameLevel(level + 1). level is read before openGame(6)
                                // runs.
                                TDGAMission.onFailed("CG" + reNameLevel(level + 1), "xinYouXi");
                                openGame(6);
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
                                // Progress is saved before exit() is called.
                                exit();
                            } else if (str.equals("button_qx")) {
                                AniFace_ConfirmBox.setAniSt("close", null);
                            }
                            break;
                    }
                }
            } else if (showTeachUpPet) {
                // Pet-upgrade tutorial, stepped by TUPindex. No case handles 2, so taps in this
                // branch do nothing during that step. Step 4 ends the tutorial and saves but
                // leaves TUPindex at 4.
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
                            // As in step 1, any tap counts, but nothing happens unless gift 6 is
                            // permitted.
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
                        if (bagb_buy.touchUp(x, y)) {//商店按钮
                            openShop();
                        } else if (bagb_close.touchUp(x, y)) {
                            // Closing the bag restarts the mode timer only in state 8.
                            if (state == 8) {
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
                            // Selection is skipped while bs_isMoving() is true, so a tap that ends
                            // a scroll does not pick an item. Only one item is selected at a time.
                            // All are cleared before the tapped one is marked, and tapping the
                            // selected item leaves it as is.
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
                            // Any tap passed to the pet interface also hides ringPet.
                            ringPet.toHide();
                        } else {
                            if (cfoodb_left.touchUp(x, y)) {
                                show_next = false;
                            } else if (cfoodb_right.touchUp(x, y)) {
                                show_next = true;
                            } else {
                                if (!bs_isMoving()) {
                                    // Unlike the bag loop this one has no break, so if several
                                    // foods contain the point the last one wins. The close, eat
                                    // and buy checks below still run on the same tap.
                                    for (int i = 0; i < allfoodlist.size(); i++) {
                                        Item food = allfoodlist.get(i);
                                        if (food.isSelect(x, y)) {
                                            for (int j = 0; j < allfoodlist.size(); j++) {
                                                Item tempfood = allfoodlist.get(j);
                                                tempfood.isSelect = false;
                                            }
                                            food.isSelect = true;
                                            // showObjIon is a new Item built from the food's type
                                            // and state, with the count copied at this moment. It
                                            // is kept apart from the list entry.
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
                                    // Feeding needs a selected food with a positive count and a
                                    // pet interface. The count then drops by needNum, not by one.
                                    if (selectedFood != null && selectedFood.num > 0) {
                                        if (petInterface != null) {
                                            petInterface.toEat(getFoodExp);
                                            Map<String, Object> map = new TreeMap<String, Object>();
                                            map.put("CWleiXing", "" + selectCard.petType);
                                            TalkingDataGA.onEvent("weiYangCW", map);
                                            // Food types 0 to 4 each mark their own task flag (0
                                            // to 9, 1 to 10, 2 to 7, 3 to 6, 4 to 8). Any other
                                            // type marks none.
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
                                            // An emptied food is removed from allbaglist as well
                                            // as allfoodlist, so the bag does not keep listing it.
                                            if (selectedFood.num == 0) {
                                                allfoodlist.remove(selectedFood);
                                                allbaglist.remove(selectedFood);
                                                selectedFood = null;
                                                showObjIon = null;
                                            }
                                            // After feeding, the first remaining food becomes the
                                            // selection, so selectedFood and showObjIon refer to a
                                            // listed item whenever any food is left. Both stay
                                            // null only when the list is empty.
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
                            case 4:
                                if (showQianDao) {
                                    System.out.println("day============" + day);
                                    String str = AniFace_QianDao.touchUpBox(x, y);
                                    if (str != null) {
                                        if (str.equals("button_close")) {
                                            AniFace_QianDao.setAniSt("close", null);
                                            teachInterface.Show(1);
                                            System.out.println("closeQianDao");
                                        } else if (str.equals("button_zjlq")) {
                                            // day is 1-based and picks row day - 1 of the sign-in
                                            // tables, so day must be at least 1. qianDaoPermit for
                                            // that row is cleared before save(), so a second tap
                                            // on the button finds no permit and grants nothing.
                                            if (qianDaoPermit[day - 1]) {
                                                for (int i = 0; i < qianDaoType[day - 1].length; i++) {
                                                    Item item;
                                                    // Types 5 and above use the one-argument
                                                    // constructor. Lower types also carry a state, taken
                                                    // from qianDaoState at the same position.
                                                    if (qianDaoType[day - 1][i] >= 5)
                                                        item = new Item(qianDaoType[day - 1][i]);
                                                    else
                                                        item = new Item(qianDaoType[day - 1][i], qianDaoState[day - 1][i]);
                                                    item.num = qianDaoNum[day - 1][i];
                                                    qianDaoItem.add(item);
                                                    // Type 12 rewards are also reported to TalkingData,
                                                    // once as a virtual-currency reward and once as a
                                                    // "huozengZS" event with the amount as a string.
                                                    if (item.type == 12) {
                                                        TDGAVirtualCurrency.onReward(item.num, "qianDao");
                                                        Map<String, Object> map2 = new TreeMap<String, Object>();
                                                        map2.put("shuLiang", String.valueOf(item.num));
                                                        map2.put("yuanYin", "qianDao");
                                                        TalkingDataGA.onEvent("huozengZS", map2);
                                                    }
                                                }
                                                qianDaoPermit[day - 1] = false;
                                                awardAni.toShow(qianDaoItem, 0);
                                                AniFace_QianDao.setSkin("" + day);
                                                AniFace_QianDao.setAniSt("close", null);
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
                                            // The gift payment depends on gameState. 8 calls
                                            // pay(6, 17) and 6 calls pay(6, 6). Any other
                                            // gameState ignores the tap.
                                            switch (gameState) {
                                                case 8:
                                                    pay(6, 17);
                                                    break;
                                                case 6:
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
                                        if (str.equals("button_ks")) {
                                            // The score is reset before mode 8 starts.
                                            D_task_Score = 0;
                                            openGame(8);
                                            showPlayMode_info = false;
                                            showPlayMode = false;
                                        }
                                        // Continue works only when isLoaded is true. In that case
                                        // a new game first asks through confirm box 0. Otherwise
                                        // "button_xyx_2" starts mode 6 at once.
                                        if (str.equals("button_jx") && isLoaded) {
                                            openGame(7);
                                            showPlayMode_info = false;
                                            showPlayMode = false;
                                        }
                                        if (isLoaded) {
                                            if (str.equals("button_xyx")) {
                                                showConfirmBox(0);
                                            }
                                        } else {
                                            if (str.equals("button_xyx_2")) {
                                                openGame(6);
                                                showPlayMode_info = false;
                                                showPlayMode = false;
                                            }
                                        }
                                    }
                                } else {
                                    String st = AniFace_BigMap.touchUpBox(x, y);
                                    if (st != null) {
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
                                    // The starter-gift button responds only once xinshouTime is
                                    // above 1 and while libaoPermit[2] is set.
                                    if (xinshouTime > 1 && libaoPermit[2]) {
                                        if (lb_xinshou.touchUp(x, y)) {
                                            openXinShou();
                                        }
                                    }
                                    // The sign-in button responds only while today's reward is
                                    // unclaimed.
                                    if (qianDaoPermit[day - 1]) {
                                        if (mapb_qiandao.touchUp(x, y)) {
                                            AniFace_QianDao.setAniSt("open", "jingzhi");
                                            // The dialog opens with skin day - 1 and switches to
                                            // skin day after a claim. On day 3 it opens as "2" and
                                            // becomes "3".
                                            AniFace_QianDao.setSkin("" + (day - 1));
                                            showQianDao = true;
                                        }
                                    }
                                }
                                break;
                            case 6:
                            case 8:
                                // Taps are dropped while the map is loading or while blocked is
                                // set.
                                if (mapLoading) {

                                } else {
                                    if (blocked) {

                                    } else {
                                        if (showShiBai) {
                                            String str = AniFace_ShiBai.touchUpBox(x, y);
                                            if (str != null) {
                                                if (str.equals("button_close")) {
                                                    AniFace_ShiBai.setAniSt("close", null);
                                                    showShiBai_info = false;
                                                    showShiBai = false;
                                                    // Closing the failure screen in state 6 resets
                                                    // D_task_level and clears isLoaded before saving.
                                                    // State 8 keeps both.
                                                    if (state == 6)
                                                        D_task_level = 0;
                                                    if (state == 6)
                                                        isLoaded = false;
                                                    save();
                                                    setState(4);
                                                } else if (str.equals("button_cxks")) {
                                                    AniFace_ShiBai.setAniSt("close", null);
                                                    showShiBai_info = false;
                                                    // Retry re-enters the current state. State 6 resets
                                                    // D_task_level first.
                                                    switch (state) {
                                                        case 6:
                                                            D_task_level = 0;
                                                            setState(6);
                                                            break;
                                                        case 8:
                                                            setState(8);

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
                                                    // Giving up clears itemIndex and applies the
                                                    // experience penalty before the failure screen
                                                    // opens.
                                                    itemIndex = 0;
                                                    AniFace_Fail.setAniSt("close", null);
                                                    // Failure penalty: the selected pet loses
                                                    // fail[shape] experience, floored at zero. With 80
                                                    // experience and a penalty of 50 it keeps 30. With
                                                    // 30 experience it drops to 0, never below.
                                                    petExp[selectPetType] = (petExp[selectPetType] - fail[petShape[selectPetType]] >= 0) ? (petExp[selectPetType] - fail[petShape[selectPetType]]) : 0;
                                                    showShiBai();
                                                }
                                            }
                                        } else if (showPopMenu) {
                                            String str = AniFace_Stop.touchUpBox(x, y);
                                            if (str != null) {
                                                if (str.equals("button_zcd")) {
                                                    AniFace_Stop.setAniSt("close", null);
                                                    showPopMenu = false;
                                                    //存档
                                                    save();
                                                    // Only state 8 reports leaving to TDGAMission.
                                                    if (state == 8)
                                                        TDGAMission.onFailed("WJ" + reNameLevel(level + 1), "youXiZanTing");
                                                    setState(4);
                                                }
                                                if (str.equals("button_sy")) {
                                                    //音乐开关
                                                    if (soundEnabled) {
                                                        if (isDoubleContrl) {
                                                            AniFace_Stop.setSkin("2_sy_2_qh_1");
                                                        } else {
                                                            AniFace_Stop.setSkin("4_sy_2_qh_2");
                                                        }
                                                        soundEnabled = false;
                                                        musicPause(0);
                                                        save();
                                                    } else { //按钮显示音乐开启效果
                                                        if (isDoubleContrl) {
                                                            AniFace_Stop.setSkin("1_sy_1_qh_1");
                                                        } else {
                                                            AniFace_Stop.setSkin("3_sy_1_qh_2");
                                                        }
                                                        soundEnabled = true;
                                                        musicPause(0);
                                                        save();
                                                    }
                                                }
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
                                                    // Closing the pause menu restarts the mode timer.
                                                    u_mode_time.start();
                                                    //关闭暂停菜单，继续游戏
                                                }
                                            }
                                        } else if (showAward) {

                                        } else if (!isCastSkill || selectPetType == 0) {
                                            // The bag button is ignored once awardAni.endReward is
                                            // set.
                                            if (!awardAni.endReward) {
                                                if (uib_bag.touchUp(x, y))
                                                    openBag();
                                            }
                                            // Task and shop pause the mode timer before opening.
                                            // Pause menu, pet and bag do not pause it here.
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
                                            // Items depend on the mode: states other than 8 use
                                            // smash and interchange, state 8 uses bomb and lucky.
                                            // Each break leaves the switch, so the pet skill and
                                            // pet checks below are skipped on that tap.
                                            if (state != 8) {
                                                if (uib_itemcz.touchUp(x, y)) {
                                                    // Tapping smash again while itemIndex is 1 cancels
                                                    // it instead of using it again.
                                                    if (itemIndex == 1) {
                                                        itemIndex = 0;
                                                    } else {
                                                        u_mode_time.pause();
                                                        clearSelected();
                                                        useSmash();
                                                    }
                                                    break;
                                                } else if (uib_itemjh.touchUp(x, y)) {
                                                    u_mode_time.pause();
                                                    clearSelected();
                                                    itemIndex = 0;
                                                    useInterchange();
                                                    break;
                                                }
                                            } else {
                                                // Bomb and lucky respond only while their flag is
                                                // false.
                                                if (!ITEM_BOMB && uib_itembl.touchUp(x, y)) {
                                                    useBomb();
                                                    break;
                                                } else if (!ITEM_LUCKY && uib_itemxy.touchUp(x, y)) {
                                                    useLucky();
                                                    break;
                                                }
                                            }
                                            // The skill button is tested only for a pet that can
                                            // fight. Otherwise a tap on the pet sprite, picked by
                                            // type and shape, opens the pet interface.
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
        // Always returns true, so every touch-up is reported as handled.
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Drags are consumed and do nothing.
        return true;
    }
}
