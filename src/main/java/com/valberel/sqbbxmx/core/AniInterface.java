package com.valberel.sqbbxmx.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;

/**
 * A named panel read from assets ani/&lt;name&gt;.txt with its atlas ani/&lt;name&gt;.atlas: parts
 * (regions placed relative to the root, optionally limited to skins and animations, optionally a
 * touch box) and named animations (in, out, still, pulse). When a one-shot animation ends the
 * listener's end(this) is called (isType tells which one), then the follow-up animation starts.
 */
public class AniInterface {
	private static class Part {
		String region, box;
		int cx, cy, w, h;
		String[] skins, anims;
	}

	private static class Anim {
		long ms;
		String kind;
	}

	private final String name;
	private final int x, y;
	private final AniInterfaceStateListener listener;
	private final boolean touchable;
	private final TextureAtlas atlas;
	private final ArrayList<Part> parts = new ArrayList<Part>();
	private final HashMap<String, Anim> anims = new HashMap<String, Anim>();
	private String skin = "";
	private String cur, next, finishedAnim;
	private float time;
	private boolean holding;
	private Part pressed;

	public AniInterface(String name, int x, int y, AniInterfaceStateListener l, boolean touchable) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.listener = l;
		this.touchable = touchable;
		atlas = GdxFrame.assetManager.get("ani/" + name + ".atlas", TextureAtlas.class);
		for (String line : Gdx.files.internal("ani/" + name + ".txt").readString("UTF-8").split("\n")) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equals("anim")) {
				Anim a = new Anim();
				a.ms = Long.parseLong(f[2]);
				a.kind = f[3];
				anims.put(f[1], a);
			} else if (f[0].equals("part")) {
				Part p = new Part();
				p.region = f[1];
				p.cx = Integer.parseInt(f[2]);
				p.cy = Integer.parseInt(f[3]);
				p.w = Integer.parseInt(f[4]);
				p.h = Integer.parseInt(f[5]);
				for (int i = 7; i < f.length; i++) {
					String v = f[i].substring(f[i].indexOf('=') + 1);
					if (f[i].startsWith("box=")) {
						p.box = v;
					} else if (f[i].startsWith("skin=")) {
						p.skins = v.split(",");
					} else if (f[i].startsWith("anim=")) {
						p.anims = v.split(",");
					}
				}
				parts.add(p);
			}
		}
	}

	/** Plays anim; when a one-shot anim ends, next follows (null: hold the last frame, or hide after "out"). */
	public void setAniSt(String anim, String next) {
		cur = anim;
		this.next = next;
		time = 0;
		holding = false;
		pressed = null;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

	public void render(PolygonSpriteBatch p, Matrix4 m, SpriteBatch b) {
		if (cur == null) {
			return;
		}
		Anim a = anims.get(cur);
		if (!holding) {
			time += Gdx.graphics.getDeltaTime() * 1000f;
		}
		float t = a.ms > 0 ? Math.min(1f, time / a.ms) : 1f;
		float scale = 1f, alpha = 1f, pulse = 0f;
		if (a.kind.equals("in")) {
			scale = MathUtils.lerp(0.6f, 1f, t);
			alpha = t;
		} else if (a.kind.equals("out")) {
			scale = MathUtils.lerp(1f, 0.6f, t);
			alpha = 1f - t;
		} else if (a.kind.equals("pulse")) {
			pulse = MathUtils.sin(MathUtils.PI * t);
		}
		// in/out scale the whole panel about its first part; a pulse swells the parts tied to it.
		float px = x + (parts.isEmpty() ? 0 : parts.get(0).cx);
		float py = y + (parts.isEmpty() ? 0 : parts.get(0).cy);
		b.end();
		p.begin();
		p.setTransformMatrix(m);
		for (Part part : parts) {
			if (!visible(part)) {
				continue;
			}
			float s = scale, al = alpha;
			if (part.anims != null && pulse > 0) {
				s *= 1f + 0.2f * pulse;
				al *= 1f - 0.4f * pulse;
			}
			float c = part == pressed ? 0.65f : 1f;
			p.setColor(c, c, c, al);
			float cx = px + (x + part.cx - px) * scale;
			float cy = py + (y + part.cy - py) * scale;
			float w = part.w * s, h = part.h * s;
			p.draw(atlas.findRegion(part.region), cx - w / 2, 1280f - cy - h / 2, w, h);
		}
		p.setColor(1f, 1f, 1f, 1f);
		p.end();
		b.begin();
		if (!holding && t >= 1f && !a.kind.equals("still")) {
			finish(a);
		}
	}

	private void finish(Anim a) {
		String done = cur;
		if (next != null) {
			setAniSt(next, next);
		} else if (a.kind.equals("out")) {
			cur = null;
		} else {
			holding = true;
		}
		finishedAnim = done;
		listener.end(this);
		finishedAnim = null;
	}

	private boolean visible(Part part) {
		if (part.anims != null && !Arrays.asList(part.anims).contains(cur)) {
			return false;
		}
		if (part.skins == null) {
			return true;
		}
		for (String s : part.skins) {
			if (s.endsWith("*") ? skin.startsWith(s.substring(0, s.length() - 1)) : skin.equals(s)) {
				return true;
			}
		}
		return false;
	}

	private Part boxAt(int tx, int ty) {
		for (int i = parts.size() - 1; i >= 0; i--) {
			Part part = parts.get(i);
			if (part.box != null && visible(part)
					&& Assistant.insideRect(tx, ty, x + part.cx - part.w / 2, y + part.cy - part.h / 2, part.w, part.h)) {
				return part;
			}
		}
		return null;
	}

	/** Marks the box under (x,y) pressed, only while idleAnim is playing. */
	public void touchDownBox(int x, int y, String idleAnim) {
		if (touchable && idleAnim.equals(cur)) {
			pressed = boxAt(x, y);
		}
	}

	/** Name of the box under (x,y) while a still animation plays, else null; clears the press. */
	public String touchUpBox(int x, int y) {
		pressed = null;
		if (!touchable || cur == null || !anims.get(cur).kind.equals("still")) {
			return null;
		}
		Part part = boxAt(x, y);
		return part == null ? null : part.box;
	}

	/** True if this is panel name and anim is the animation whose end is being reported. */
	public boolean isType(String name, String anim) {
		return this.name.equals(name) && anim.equals(finishedAnim);
	}
}
