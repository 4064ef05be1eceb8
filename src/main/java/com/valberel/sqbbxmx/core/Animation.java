package com.valberel.sqbbxmx.core;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

/**
 * A scripted effect (win star, praise, floating score ...) that runs its AnimationTasks in order
 * in real time. Each render hands the current position, scale, alpha and blink phase to the
 * listener, which draws it by id; after the last task it calls listener.end(this).
 */
public class Animation {
	public int id;
	public int index;
	private int x, y;
	private float value, alpha;
	private final AnimationListener listener;
	private final ArrayList<AnimationTask> tasks = new ArrayList<AnimationTask>();
	private int current;
	private double taskTime;
	private int fromX, fromY;
	private float fromValue, fromAlpha;
	private boolean ended;

	/** flag is not used by the animation itself. */
	public Animation(int id, int x, int y, float value, float alpha, boolean flag, AnimationListener l) {
		this.id = id;
		this.x = fromX = x;
		this.y = fromY = y;
		this.value = fromValue = value;
		this.alpha = fromAlpha = alpha;
		this.listener = l;
	}

	public void addTask(AnimationTask task) {
		tasks.add(task);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/** Advances and draws one frame; true only in the frame the last task ended and end(this) was called. */
	public boolean render(SpriteBatch batch) {
		if (ended) {
			return false;
		}
		taskTime += Gdx.graphics.getDeltaTime() * 1000.0;
		while (current < tasks.size() && taskTime >= tasks.get(current).ms) {
			apply(tasks.get(current), 1f);
			taskTime -= tasks.get(current).ms;
			current++;
			fromX = x;
			fromY = y;
			fromValue = value;
			fromAlpha = alpha;
		}
		boolean finished = current >= tasks.size();
		AnimationTask task = tasks.get(finished ? tasks.size() - 1 : current);
		boolean blink = false;
		float drawAlpha = alpha;
		if (!finished) {
			apply(task, (float) (taskTime / task.ms));
			if (task.blinkMs > 0) {
				blink = ((long) (taskTime / task.blinkMs)) % 2 == 1;
			}
			if (task.hidden) {
				drawAlpha = 0;
			}
		}
		listener.renderAnimation(this, x, y, value, drawAlpha, blink, task.tag, batch);
		if (finished) {
			ended = true;
			listener.end(this);
		}
		return finished;
	}

	private void apply(AnimationTask t, float p) {
		alpha = MathUtils.lerp(fromAlpha, t.alpha, p);
		if (t.scales) {
			value = MathUtils.lerp(fromValue, t.scale, p);
		}
		if (t.moves) {
			x = Math.round(MathUtils.lerp(fromX, t.x, p));
			y = Math.round(MathUtils.lerp(fromY, t.y, p));
		}
	}
}
