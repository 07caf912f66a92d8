/*
 * Drives one sprite cut from a horizontal strip of equal-width frames. It moves in a straight line
 * over a fixed time, cycles frames while moving, and turns toward the heading of the move.
 * Initialize must run first to set the strip and timing, and Place puts the sprite at rest. A Move
 * overload starts a timed move, Update (called each frame) advances position, frame and angle, and
 * Present draws the current frame at the current position and angle.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Rect;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.math.Vector2;

public class Animation {

	Pixmap SpriteStrip;
	public boolean IsVisible;
	public boolean IsMoving;
	public boolean IsRotating;
	Vector2 StartPos = new Vector2();
	Vector2 EndPos = new Vector2();
	Vector2 CurrentPos = new Vector2();
	Vector2 Direction = new Vector2();
	Vector2 Offset = new Vector2();
	Vector2 Helper = new Vector2();
	float Distance;
	float Angle;
	float CurrentAngle;
	float StepAngle;
	int FrameWidth;
	int FrameHeight;
	/**
	 * Built while FrameWidth and FrameHeight are still 0, so only its left edge is used later;
	 * Present passes the frame size itself.
	 */
	Rect SourceRect = new Rect(0, 0, FrameWidth, FrameHeight);
	int FrameCount;
	float FrameRound;
	float FrameTime;
	int CurrentFrame;
	int StepCount;
	long Ticks;
	
	public void Initialize(Pixmap ASpriteStrip, int AFrameWidth, int AFrameHeight, int AFrameCount, float AFrameRound) {
		SpriteStrip = ASpriteStrip;
		FrameWidth = AFrameWidth;
		FrameHeight = AFrameHeight;
		FrameCount = AFrameCount;
		FrameRound = AFrameRound;
		// Seconds per frame, e.g. a 0.5 s round over 4 frames gives 0.125 s. FrameRound is also
		// how long every Move lasts, whatever its distance.
		FrameTime = FrameRound / FrameCount;
		IsVisible = true;
		IsMoving = false;
		IsRotating = false;
	}
	
	public void Place(int x, int y, float AnAngle) {
		StartPos.x = x;
		StartPos.y = y;
		EndPos.x = x;
		EndPos.y = y;
		Direction.reset();
		Distance = 0F;
		Angle = AnAngle;
		IsMoving = false;
		CurrentAngle = AnAngle;
		CurrentPos.x = x;
		CurrentPos.y = y;
		SourceRect.left = 0;
		Ticks = 0;
	}
	
	public void Move(int x1, int y1, int x2, int y2) {
		Ticks = System.nanoTime();
		StartPos.x = x1;
		StartPos.y = y1;
		EndPos.x = x2;
		EndPos.y = y2;
		Direction.set(EndPos);
		Direction.sub(StartPos);
		Distance = Direction.len();
		CurrentAngle = Angle;
		Angle = MakeAngle(Direction.angle());
		IsMoving = true;
		StepAngle = 0F;
		IsRotating = false;
		if (Angle != CurrentAngle) {
			StepCount = 0;
			// The turn is split into FrameCount steps of the shortest signed difference, e.g. 350
			// to 10 gives +20, so with 4 frames each step is 5.
			StepAngle = MakeDiffAngle(CurrentAngle, Angle) / FrameCount;
			IsRotating = true;
		}
	}
	
	public void Move(int x1, int y1, int x2, int y2, float Fraction) {
		if (Fraction == 1F)
			Move(x1, y1, x2, y2);
		else {
			StartPos.x = x1;
			StartPos.y = y1;
			EndPos.x = x2;
			EndPos.y = y2;
			// Helper becomes the point Fraction of the way along, e.g. (0,0) to (100,40) at 0.5
			// gives (50,20). The move then ends there, rounded to whole pixels.
			Helper.set(EndPos).sub(StartPos).mul(Fraction).add(StartPos);
			Move(x1, y1, Math.round(Helper.x), Math.round(Helper.y));
		}
	}
	
	public void Move(int x2, int y2) {
		Move((int)CurrentPos.x, (int)CurrentPos.y, x2, y2);
	}
	
	public void Move(int x2, int y2, float Fraction) {
		Move((int)CurrentPos.x, (int)CurrentPos.y, x2, y2, Fraction);
	}
	
	public void Update() {
		
		if (IsMoving) {
			// Elapsed seconds divided by seconds per frame, wrapped to the strip, e.g. 0.3 s /
			// 0.125 = 2.4, which rounds to frame 2 of 4.
			CurrentFrame = Math.round((System.nanoTime() - Ticks) / 1000000000F / FrameTime) % FrameCount;
			if (IsRotating) {
				// The turn advances one step per Update call, not by elapsed time, and the last
				// step snaps to the exact target angle.
				if (StepCount < FrameCount - 1) {
					// Java's % keeps the sign, so a negative step can leave CurrentAngle below 0.
					CurrentAngle = (CurrentAngle + StepAngle) % 360;
					StepCount++;
				}
				else {
					CurrentAngle = Angle;
					StepCount = 0;
					StepAngle = 0F;
					IsRotating = false;
				}
			}
			// Fraction of the move done by time. Position is start plus direction scaled by it, so
			// longer moves go faster.
			float p = (System.nanoTime() - Ticks) / 1000000000F / FrameRound;
			Helper.set(Direction).mul(p);
			CurrentPos.set(StartPos).add(Helper);
			// Once the full time has passed, the sprite snaps to EndPos and frame 0, ending the
			// move.
			if (p >= 1F) {
				CurrentFrame = 0;
				CurrentPos.set(EndPos);
				IsMoving = false;
			}
			SourceRect.left = CurrentFrame * FrameWidth;
		}
	}
	
	public void Present(Graphics g) {
		if (IsVisible)
			g.drawPixmap(SpriteStrip, Math.round(CurrentPos.x), Math.round(CurrentPos.y), 
						 SourceRect.left, 0, FrameWidth, FrameHeight, CurrentAngle);
	}
	
	public float MakeAngle(float VectorAngle) {
		// Offsets the vector angle by 90 degrees, e.g. 0 becomes 90 and 300 becomes 30.
		return (90 + VectorAngle) % 360;
	}
	
	/**
	 * Returns a signed difference in (-180, 180] for inputs in 0 to 360, e.g. 350 to 10 gives
	 * -340, corrected to +20.
	 */
	public float MakeDiffAngle(float FromAngle, float ToAngle) {
		float a = ToAngle - FromAngle;
		if (a > 180)
			a -= 360;
		if (a <= -180)
			a += 360;
		return a;
	}

}
