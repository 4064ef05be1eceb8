package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.tendcloud.tenddata.TDGAItem;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements
		InputProcessor, AniInterfaceStateListener, AnimationListener {
	public static int petShape[] = new int[5];

	public static int petLv[] = new int[5];

	public static int petExp[] = new int[5];

	public static boolean[] petHave = new boolean[5];

	public static boolean[] petFight = new boolean[5];

	public static int D_taskInfoId[] = new int[5];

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

	public static TextureAtlas TA_NEWSKILL;

	public static final int[] REDSKILL;
	public static final int[] BLUEMINSCORE;
	public static final int[] BLUEMAXSCORE;
	public static final int[][] YELLOWSKILL;
	public static final int[] GREENSKILL;
	public static ArrayList<Item> allbaglist;

	public static final String itemName[];
	public static boolean[] libaoPermit = new boolean[7];
	public static int vipExp;
	static Activity activity;
	public static int TPChoice;
	public static boolean teachEnd0 = false;// 教学前段 标示位
	public static boolean[] teachEnd1 = new boolean[5];
	private boolean isLoaded;
	private int offsetY;
	private Block[][] map;
	boolean qianDaoPermit[];// 签到许可
	int lastDay;
	public static int day;

	public static Block block_R;
	public static int selectPetType;

	private ArrayList<Animation> aniList;
	static ArrayList<Item> allfoodlist;

	public static int itemNum[] = new int[7];
	private int state;
	AniInterface AniFace_Background;
	private int tmpScore;
	private SpriteBatch batch;
	BasicTimer skillTime;
	private int addScore;
	int gameState;
	private int level;
	private int maxMode1Level;
	private int maxMode2Level;
	private int maxMode2Score;
	private int score;
	int skillSt;
	boolean isCastSkill;

	int movex0;
	int movex1;
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	LiZiParticleEffect blue_liziEffect;
	ArrayList<Block> g_killBlockList;
	ArrayList<Block> y_killBlockList;
	SimpleAnimation finger2;
	SimpleAnimation ring;
	int skillExp;
	int skillExpIndex;

	public static Texture mask;
	static BasicTimer u_mode_time;
	static int TUPindex;
	static int star = 0;
	private Pets[][] allPet;
	public int petX;
	public int petY;
	private int interchangeConsume;
	private int smashConsume;
	private int starConsume;
	private int xinshouTime = 0;
	private boolean soundEnabled = true;

	/**
	 * Example: level 8 outside state 8 gives 9 * 2500 - 6000 = 16500, and level 20 gives 21 * 3000
	 * - 16000 = 47000. In state 8, level 5 gives 6 * 2500 - 3500 = 11500.
	 */
	public int getCondition() {
		// state 8 使用第二套分数表
		if (state != 8) {
			switch (level) {
			case 0:
				return 1000;
			case 1:
				return 2500;
			case 2:
				return 4000;
			case 3:
				return 6200;
			case 4:
				return 8000;
			case 5:
				return 10000;
			case 6:
				return 12000;
			case 7:
				return 14000;
			default:
				int cond = 0;
				if (level + 1 > 40) {
					cond = (int) ((level + 1) * 4000) - 51000;
				} else if (level + 1 > 30) {
					cond = (int) ((level + 1) * 3500) - 31000;
				} else if (level + 1 > 20) {
					cond = (int) ((level + 1) * 3000) - 16000;
				} else {
					cond = (int) ((level + 1) * 2500) - 6000;
				}
				return cond;
			}
		} else {
			switch (level) {
			case 0:
				return 1000;
			case 1:
				return 2500;
			case 2:
				return 5000;
			case 3:
				return 7000;
			case 4:
				return 9000;
			default:
				int cond = 0;
				if (level + 1 > 16) {
					cond = (int) ((level + 1) * 4000) - 33500;
				} else if (level + 1 > 16) {
					cond = (int) ((level + 1) * 3500) - 18500;
				} else if (level + 1 > 16) {
					cond = (int) ((level + 1) * 3000) - 8500;
				} else {
					cond = (int) ((level + 1) * 2500) - 3500;
				}
				return cond;
			}
		}
	}

	/**
	 * Same tables as getCondition(), but the parameters hide the fields, so any level and state
	 * can be looked up. Level -1 returns 0 in both tables.
	 */
	public int getCondition(int level, int state) {

		if (state != 8) {
			switch (level) {
			case -1:
				return 0;
			case 0:
				return 1000;
			case 1:
				return 2500;
			case 2:
				return 4000;
			case 3:
				return 6200;
			case 4:
				return 8000;
			case 5:
				return 10000;
			case 6:
				return 12000;
			case 7:
				return 14000;
			default:
				int cond = 0;
				if (level + 1 > 40) {
					cond = (int) ((level + 1) * 4000) - 51000;
				} else if (level + 1 > 30) {
					cond = (int) ((level + 1) * 3500) - 31000;
				} else if (level + 1 > 20) {
					cond = (int) ((level + 1) * 3000) - 16000;
				} else {
					cond = (int) ((level + 1) * 2500) - 6000;
				}
				return cond;
			}
		} else {
			switch (level) {
			case -1:
				return 0;
			case 0:
				return 1000;
			case 1:
				return 2500;
			case 2:
				return 5000;
			case 3:
				return 7000;
			case 4:
				return 9000;

			default:
				int cond = 0;
				if (level + 1 > 16) {
					cond = (int) ((level + 1) * 4000) - 33500;
				} else if (level + 1 > 16) {
					cond = (int) ((level + 1) * 3500) - 18500;
				} else if (level + 1 > 16) {
					cond = (int) ((level + 1) * 3000) - 8500;
				} else {
					cond = (int) ((level + 1) * 2500) - 3500;
				}
				return cond;
			}
		}

	}

	public boolean isMoving() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null && map[i][j].isMoving()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isHaveBlock() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null) {
					return true;
				}
			}
		}
		return false;
	}

	public int getBlockCount() {
		int count = 0;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Flood fill over the four neighbours, with the map indexed [row][col]. Each visited block is
	 * marked so it is counted once, so marks must be cleared before the next search. Only the
	 * first call passes isSelected true, so a starting block with no match is left unselected.
	 * Neighbours are always selected.
	 */
	public int searchSameIdBlock(int id, int col, int row, boolean isSelected) {
		int block_count = 0;
		if (col < 0 || row < 0 || row >= 10
				|| col >= 10 || map[row][col] == null) {
			return block_count;
		}
		if (map[row][col].isMarked() || map[row][col].getId() != id) {
			return block_count;
		}
		map[row][col].setMarked(true);
		block_count++;
		block_count += searchSameIdBlock(id, col - 1, row, false);
		block_count += searchSameIdBlock(id, col + 1, row, false);
		block_count += searchSameIdBlock(id, col, row - 1, false);
		block_count += searchSameIdBlock(id, col, row + 1, false);

		// Runs after the neighbours return, so block_count here is the size of the whole group.
		if (!isSelected || block_count > 1) {
			map[row][col].setSelected(true, true);
		}
		return block_count;
	}

	public int skillStar() {
		return 20;
	}

	/**
	 * Without the isHaveBlock() guard, the retry loop below would never end on an empty board.
	 */
	public Block getRandBlock() {
		if (!isHaveBlock()) {
			return null;
		}
		int y = Assistant.getRandomInt(0, 9);
		int x = Assistant.getRandomInt(0, 9);
		Block b = map[y][x];
		while (b == null) {
			y = Assistant.getRandomInt(0, 9);
			x = Assistant.getRandomInt(0, 9);
			b = map[y][x];
		}
		return b;

	}

	/**
	 * The effect is added before the cell is cleared, while b still holds its row and column.
	 */
	public void killBlock(Block b) {
		if (b == null) {
			return;
		}
		addBlockKillFX(b);
		map[b.getRow()][b.getCol()] = null;
	}

	int blueSkillScore;

	/**
	 * Payment order is a full skill bar, then item 4, then stars. When none of them can pay, an
	 * offer screen opens and nothing is cast.
	 */
	public void toCastPetSkill() {
		if (isCastSkill) {
			return;
		}
		// Stars are only checked when neither the skill bar nor item 4 can pay.
		if ((skillExp != 100) && (itemNum[4] == 0)) {
			if (star < skillStar()) {

				if (state == 6) {
					if (libaoPermit[4]) {
						openChaoZhi(13);
					} else {
						openTuiSong(35);
					}
				} else if (libaoPermit[4]) {
					openChaoZhi(18);
				} else {
					openTuiSong(39);
				}
				System.out.println("star < Pets.SKILLNUM");
				return;
			}

		}

		// Both panels start off screen at ±1200 so renderPetSkill() can slide them in to x = 360.
		skillSt = 0;
		movex0 = -1200;
		movex1 = 1200;
		isCastSkill = true;
		D_task_item4Num++;
		if (skillExp == 100) {
			skillExp = 0;
			skillExpIndex = 0;
			ring.toHide();
			finger2.toHide();
		} else if (itemNum[4] > 0) {
			useItem(4, 1);
			D_taskFinished[2] = true;
		} else {
			int c4 = skillStar();
			if (star >= c4) {
				consumeStar(c4);
				D_taskFinished[23] = true;
				System.out.println("star > skillStar");
				TDGAItem.onPurchase(itemName[4], 1, c4);
			}
		}
	}

	public void castPetSkill() {

		skillParticleEffectList.clear();
		System.out.println("castPetSkill!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		// type[3] is left at 0, so 0 is one of the five possible picks.
		int type[] = new int[5];
		type[0] = 1;
		type[1] = 2;
		type[2] = 4;
		type[4] = 3;
		int changeType = type[Assistant.getRandomInt(0, type.length - 1)];

		// 再随机取一个与 changeType 不同的类型，结果不再使用
		int t = type[Assistant.getRandomInt(0, type.length - 1)];
		while (t == changeType) {
			t = type[Assistant.getRandomInt(0, type.length - 1)];
		}

		switch (selectPetType) {
		case 2:
			g_killBlockList.clear();
			// The count comes from GREENSKILL indexed by pet level, so petLv must stay inside that
			// table.
			for (int i = 0; i < GREENSKILL[petLv[selectPetType]]; i++) {
				greenSkill_LiZi();
			}
			break;
		case 3:

			// Stops early once the board is empty, since each pass needs a block to act on.
			for (int i = 0; i < YELLOWSKILL[1][petLv[selectPetType]]; i++) {
				if (!isHaveBlock()) {
					break;
				}
				yellowSkill();
			}

			break;
		case 4:

			purpleSkill();

			break;
		default:
			break;
		}
		// Restarted here so the 500 ms waits in updatePetSkill() count from the cast.
		skillTime.setMillis(0);
		skillTime.reset();
		skillTime.start();

	}

	/**
	 * Only acts at skillSt 6, which renderPetSkill() sets after castPetSkill(). Clearing
	 * isCastSkill ends the whole sequence.
	 */
	void updatePetSkill() {
		if (!isCastSkill) {
			return;
		}

		switch (skillSt) {
		case 6:
			switch (selectPetType) {
			case 2:
				if (skillTime.getMillis() > 500)

				{
					if (state == 8) {
						completionMap();
					}
					repairMap();
					isCastSkill = false;
				}
				break;
			case 3:
				// Yellow also waits until every block it queued for removal is gone.
				if (skillTime.getMillis() > 500 && y_killBlockList.size() == 0) {
					repairMap();
					if (state == 8) {
						completionMap();
					}
					isCastSkill = false;
				}
				break;
			case 4:
				if (skillTime.getMillis() > 500)

				{
					if (state == 8) {
						completionMap();
					}
					repairMap();
					isCastSkill = false;
				}
				break;
			}
			break;
		}
	}

	public void renderBluePetSkill() {

	}

	/**
	 * Stages: 0 slides the panels in, 2 holds for 1000 ms, 3 slides them out, 4 moves to 5, 5
	 * waits for the pet's "skill" animation and then casts, and 6 is finished in updatePetSkill().
	 * At 80 px a frame, moving from -1200 to 360 takes 20 frames with the clamp.
	 */
	public void renderPetSkill() {
		if (!isCastSkill) {
			return;
		}
		int sp = 80;
		// The mask only darkens the screen while the panels are moving or holding.
		if (skillSt < 4) {
			drawTexture(batch, mask, 0, 0);
		}
		drawTextureCenter(batch, getTexturePng("jnk"), movex0, 640);
		drawTextureRegionCenter(batch, getTextureRegion(TA_NEWSKILL,
				"jn_pet" + selectPetType + petShape[selectPetType]), movex1, 640);
		Pets pet = allPet[selectPetType][petShape[selectPetType]];
		switch (selectPetType) {
		default:
			switch (skillSt) {
			case 0:
				movex0 += sp;
				if (movex0 > 360) {
					movex0 = 360;
				}
				movex1 -= sp;
				if (movex1 < 360) {
					movex1 = 360;
				}
				if (movex0 == 360 && movex1 == 360) {
					skillSt = 2;
					skillTime.setMillis(0);
					skillTime.reset();
					skillTime.start();
				}
				break;
			case 2:
				if (skillTime.getMillis() > 1000) {
					skillSt = 3;
				}
				break;
			case 3:
				movex0 -= sp;
				if (movex0 < -1200) {
					movex0 = -1200;
					skillSt = 4;
				}
				movex1 += sp;
				if (movex1 > 1200) {
					movex1 = 1200;
					skillSt = 4;

					// Runs once, on the frame the right panel reaches 1200.
					switch (selectPetType) {
					case 0:
						// The red skill fires here, at the end of the slide out, and skillSt then
						// stays at 4.
						redSkill(getRandBlock());
						break;
					case 1:
						playSound(12);
						Animation ani;
						ani = new Animation(13, 360, 600, 0.5f,
								1f, false, this);
						AnimationTask aniTask0 = AnimationTask.scale(2f, 1f,
								900L, 0);

						ani.addTask(aniTask0);
						AnimationTask aniTask1 = AnimationTask.delay(100L, 1f,
								50L, false, 0);
						ani.addTask(aniTask1);
						aniList.add(ani);

						blueSkillScore = Assistant.getRandomInt(
								BLUEMINSCORE[petLv[selectPetType]],
								BLUEMAXSCORE[petLv[selectPetType]]);
						blue_liziEffect.timerStar();
						skillParticleEffectList.add(blue_liziEffect);
						break;
					case 2:
						playSound(13);
						break;
					case 3:
						playSound(14);
						break;
					case 4:
						playSound(15);
						break;
					default:
						break;
					}

					if (selectPetType != 0) {
						pet.setSt(3);
						if (petShape[selectPetType] != 0) {
							AniFace_Background.setAniSt(
									"pet" + selectPetType
											+ petShape[selectPetType],
									"jingzhi");

						}
					}
				}
				break;
			case 4:
				if (selectPetType != 0) {
					skillSt = 5;
				}

				break;
			case 5:
				if (pet.isAniEnd("skill")) {
					System.out.println("pet.isAniEnd=========skill");
					castPetSkill();

					switch (pet.type) {
					case 0:
						LiZiParticleEffect liziEffect = new LiZiParticleEffect(
								petX, petY, 0);
						// Example: REDSKILL level value 2 gives an offset of 72 px, so the
						// particles head 72 right and 0 down from block_R.
						int offset = REDSKILL[petLv[selectPetType]] * 36;
						liziEffect.setLiziToPostion(
								block_R.getX() + offset,
								block_R.getY() - offset + 72,
								500);
						skillParticleEffectList.add(liziEffect);
						break;
					case 1:

						break;
					default:
						u_mode_time.start();
						break;
					}
					pet.setSt(0);
					skillSt = 6;
				}
				break;
			default:
				break;
			}

			break;
		}

		switch (selectPetType) {
		default:
			break;
		}

	}

	/**
	 * Reads only the leading sound flag of "R_", so the file needs only its first field. Any error
	 * leaves soundEnabled unchanged.
	 */
	public void load0() {
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = activity.openFileInput("R_");
			dis = new DataInputStream(fis);

			soundEnabled = dis.readBoolean();
		} catch (Exception e) {

		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Fields are read in a fixed order that must match the writer exactly. Array lengths are part
	 * of that layout, so resizing any of these arrays shifts everything after it. An exception
	 * stops reading silently, which leaves earlier fields loaded and later ones at their old
	 * values.
	 */
	public void load() {
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = activity.openFileInput("R_");
			dis = new DataInputStream(fis);

			soundEnabled = dis.readBoolean();
			teachEnd0 = dis.readBoolean();
			TPChoice = dis.readInt();
			TUPindex = dis.readInt();
			maxMode2Score = dis.readInt();
			maxMode2Level = dis.readInt();
			lastDay = dis.readInt();
			day = dis.readInt();
			xinshouTime = dis.readInt();
			gameState = dis.readInt();
			star = dis.readInt();
			starConsume = dis.readInt();
			interchangeConsume = dis.readInt();
			smashConsume = dis.readInt();

			// A saved game in progress also counts as having finished the first tutorial stage.
			isLoaded = dis.readBoolean();
			if (isLoaded) {
				teachEnd0 = true;
			}
			vipExp = dis.readInt();
			for (int i = 0; i < teachEnd1.length; i++) {
				teachEnd1[i] = dis.readBoolean();
			}
			for (int i = 0; i < libaoPermit.length; i++) {
				libaoPermit[i] = dis.readBoolean();
			}

			// qianDaoPermit must already be allocated here, because its length sets how many flags
			// are read.
			for (int i = 0; i < qianDaoPermit.length; i++) {
				qianDaoPermit[i] = dis.readBoolean();
			}
			for (int i = 0; i < petShape.length; i++) {
				petShape[i] = dis.readInt();
			}
			for (int i = 0; i < petHave.length; i++) {
				petHave[i] = dis.readBoolean();
			}
			for (int i = 0; i < petLv.length; i++) {
				petLv[i] = dis.readInt();
			}
			for (int i = 0; i < petExp.length; i++) {
				petExp[i] = dis.readInt();
			}
			for (int i = 0; i < petFight.length; i++) {
				petFight[i] = dis.readBoolean();
				// If several pets are flagged, the last one wins.
				if (petFight[i]) {
					selectPetType = i;
				}
			}
			for (int i = 0; i < D_taskInfoId.length; i++) {
				D_taskInfoId[i] = dis.readInt();
			}
			for (int i = 0; i < D_taskFinished.length; i++) {
				D_taskFinished[i] = dis.readBoolean();
			}
			for (int i = 0; i < D_taskHaveGet.length; i++) {
				D_taskHaveGet[i] = dis.readBoolean();
			}
			for (int i = 0; i < A_taskFinished.length; i++) {
				A_taskFinished[i] = dis.readBoolean();
			}
			for (int i = 0; i < A_taskHaveGet.length; i++) {
				A_taskHaveGet[i] = dis.readBoolean();
			}

			D_task_petExp = dis.readInt();
			D_task_level = dis.readInt();
			D_task_praise = dis.readInt();
			D_task_item4Num = dis.readInt();
			D_task_item1Num = dis.readInt();
			D_task_star = dis.readInt();
			D_task_Score = dis.readInt();
			A_task_star = dis.readInt();

			int baglen = dis.readInt();
			System.out.println("道具长度===" + baglen);
			// 清空，否则道具的数量都叠加了
			allbaglist.clear();
			allfoodlist.clear();

			for (int i = 0; i < baglen; i++) {
				System.out.println("读取了!!！！");
				Item t = Item.load(dis);
				addObjToList(t);
			}
			maxMode1Level = dis.readInt();
			// Board data is the tail of the file and is only read when a game was saved and the
			// current state is not 8.
			if (state != 8 && isLoaded) {
				Log.d("load", " loadMode");
				skillExp = dis.readInt();
				skillExpIndex = dis.readInt();
				tmpScore = dis.readInt();
				addScore = dis.readInt();
				level = dis.readInt();
				score = dis.readInt();

				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						boolean isHaveBlock = dis.readBoolean();
						if (isHaveBlock) {
							// The map is read row by row. Each cell is a presence flag followed by
							// the block data when the flag is set.
							map[i][j] = Block.load(dis, offsetY);
						} else {
							map[i][j] = null;
						}

					}
				}
				saveLastMode1Data();
			}
		} catch (Exception e) {

		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
