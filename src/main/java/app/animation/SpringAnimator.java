/*
 * Steps a 2D point toward a target under a damped spring force, using timestamps the caller
 * supplies. Position, velocity and target start null and must be set before update or isAtRest,
 * and each setter also resets the time base. update changes velocity first and then moves position
 * with the new velocity.
 */
package app.animation;

import android.graphics.PointF;

public class SpringAnimator {
	private PointF position;
	private PointF velocity;
	private long lastTime;
	
	private PointF target;
	
	private float stiffness;
	private float damping;
	
	private boolean springEnabled = true;
	private boolean looseTolerance = false;
	
	private float tolerance = 0.01f;
	
	/**
	 * Damping is the critical-damping scale times the ratio, so stiffness 100 and ratio 1 give
	 * 2*1*10 = 20.
	 */
	public SpringAnimator(float stiffness, float dampingRatio) {
		this.stiffness = stiffness;
		damping = (float) (2 * dampingRatio * Math.sqrt(stiffness));
	}
	
	public PointF getPosition() {
		return position;
	}
	
	public void update(long currentTime) {
		// Elapsed time is capped at 50 ms, so a 200 ms gap steps as 0.05 s instead of one large
		// jump.
		float delta = Math.min(currentTime - lastTime, 50) / 1000f;
		
		float dx = position.x - target.x;
		float dy = position.y - target.y;
		
		float vx, vy;
		
		if (springEnabled) {	// Spring force.
			vx = -stiffness * dx - damping * velocity.x;
			vy = -stiffness * dy - damping * velocity.y;
			
		} else {	// Friction force.
			// Without the spring, stiffness and damping both act as 1 whatever the constructor
			// received.
			vx = -1 * dx -velocity.x;
			vy = -1 * dy -velocity.y;
		}
		
		velocity.x += vx * delta;
		position.x += velocity.x * delta;
		
		velocity.y += vy * delta;
		position.y += velocity.y * delta;
		
		lastTime = currentTime;
	}
	
	public void setPosition(PointF position, long now) {
		this.position = position;
		lastTime = now;
	}	
	
	public void setSpringEnabled(boolean enabled) {
		springEnabled = enabled;
	}
	
	public PointF getTarget() {
		return target;
	}
	
	public void setTarget(PointF target, long now) {
		this.target = target;
		lastTime = now;
	}
	
	public void setLooseTolerance(boolean loose) {
		looseTolerance = loose;
		
		// Loose mode allows 4 pixels; it applies to this instance only.
		tolerance = loose ? 4 : 0.01f;
	}
	
	public void setVelocity(PointF velocity, long now) {
		this.velocity = velocity;
		lastTime = now;
	}
	
	public boolean isAtRest() {
		boolean atRest;
		boolean atPosition;
		
		atRest = Math.abs(velocity.x) < tolerance && Math.abs(velocity.y) < tolerance;
		
		// Loose mode checks only the distance to the target, while strict mode also requires both
		// velocity components to be under the tolerance.
		if (looseTolerance) {
			atPosition = Math.abs(target.x - position.x) < tolerance && Math.abs(target.y - position.y) < tolerance;
		} else {
			atPosition = Math.abs(target.x - position.x) < tolerance && Math.abs(target.y - position.y) < tolerance;
		}
		
		if (!looseTolerance)
			atPosition = atRest && atPosition;
		
		return atPosition;
	}
}
