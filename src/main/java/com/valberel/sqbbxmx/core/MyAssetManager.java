package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * AssetManager (internal files) with the game's loading groups: loading(n) queues group n,
 * unLoading(n) releases what of group n is loaded. Group 2 is the menu part of group 1 (music stays).
 */
public class MyAssetManager extends AssetManager {

	/** The loading panel is built once and still shown in states 3 and 5, so unLoading(0) keeps it. */
	private static final String LOADING_PANEL = "ani/loading.atlas";
	private static final String[][] GROUPS = new String[6][];

	static {
		GROUPS[0] = new String[] { "logo0.png", LOADING_PANEL };
		GROUPS[1] = new String[] { "newmenu.atlas", "music/m_0.mp3", "music/m_1.mp3", "11001.jpg" };
		GROUPS[2] = new String[] { "newmenu.atlas", "11001.jpg" };
		GROUPS[3] = new String[] { "newitems.atlas", "newui.atlas", "shadow.atlas", "newoi.atlas", "headicon.atlas",
				"teshu.atlas", "newtask.atlas", "jdt02.png", "ani/shengji.atlas", "ani/jinhuashi.atlas",
				"ani/chongwu.atlas", "ani/shiwu.atlas", "ani/mode.atlas", "ani/tuisong.atlas", "ani/confirm.atlas" };
		GROUPS[4] = new String[] { "ani/qiandao.atlas", "ani/bigmap.atlas", "ani/xinshou.atlas" };
		Array<String> g5 = new Array<String>(new String[] { "block.atlas", "newskill.atlas", "kuang_xx.jpg",
				"jdt03.png", "jdt04.png", "jdt05.png", "jnk.png", "smash.p", "ani/gift.atlas", "ani/stop.atlas",
				"ani/fail.atlas", "ani/sign.atlas", "ani/shibai.atlas", "ani/bj.atlas" });
		for (int i = 0; i < 17; i++) {
			g5.add("sounds/" + i + ".mp3");
		}
		for (int i = 0; i < 5; i++) {
			g5.add(i + ".p");
		}
		GROUPS[5] = g5.toArray(String.class);
	}

	/** Queues the files of group n (0..5) that are not loaded yet; update()/finishLoading() load them. */
	public void loading(int group) {
		for (String name : GROUPS[group]) {
			if (!isLoaded(name)) {
				load(name, type(name));
			}
		}
	}

	/** Unloads the loaded files of group n (0..5). */
	public void unLoading(int group) {
		for (String name : GROUPS[group]) {
			if (isLoaded(name) && !(group == 0 && name.equals(LOADING_PANEL))) {
				unload(name);
			}
		}
	}

	private static Class<?> type(String name) {
		if (name.endsWith(".atlas")) {
			return TextureAtlas.class;
		}
		if (name.endsWith(".p")) {
			return ParticleEffect.class;
		}
		if (name.startsWith("music/")) {
			return Music.class;
		}
		if (name.startsWith("sounds/")) {
			return Sound.class;
		}
		return Texture.class;
	}
}
