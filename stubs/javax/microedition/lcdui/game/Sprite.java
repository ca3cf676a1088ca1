/*
 * Stand-in for MicroEmulator's Sprite, put ahead of the host's jar in the tests and the start command.
 * Every MicroEmulator release on Maven Central finds a frame's place in its image, for pixel-level
 * collidesWith, with the row count where the column count belongs, and throws for trash-can and wall
 * frames 1 and 2 and zombie frames 4 and 5. This one has only the members the game calls, after MIDP 2.0;
 * position, size and visibility stay the host's Layer, pixels and drawing the host's Image and Graphics.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	private Image image;
	private int frameWidth;
	private int frameHeight;
	private int columns;
	private int frames;
	private int frame;
	private int transform;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		setImage(image, frameWidth, frameHeight);
	}

	/** Frames are numbered row by row; the frame is kept unless the new image has fewer frames. */
	public void setImage(Image image, int frameWidth, int frameHeight) {
		int x = getX() + reference(false), y = getY() + reference(true);
		int count = (image.getWidth() / frameWidth) * (image.getHeight() / frameHeight);
		if (count < frames)
			frame = 0;
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		columns = image.getWidth() / frameWidth;
		frames = count;
		place(x, y);
	}

	public void setFrame(int frame) {
		if (frame < 0 || frame >= frames)
			throw new IndexOutOfBoundsException();
		this.frame = frame;
	}

	public final int getFrame() {
		return frame;
	}

	public void nextFrame() {
		frame = (frame + 1) % frames;
	}

	public void prevFrame() {
		frame = (frame + frames - 1) % frames;
	}

	/** The reference pixel, the frame's top-left, stays where it is on the screen. */
	public void setTransform(int transform) {
		int x = getX() + reference(false), y = getY() + reference(true);
		this.transform = transform;
		place(x, y);
	}

	public final void paint(Graphics g) {
		if (isVisible())
			g.drawRegion(image, frame % columns * frameWidth, frame / columns * frameHeight, frameWidth, frameHeight,
					transform, getX(), getY(), Graphics.TOP | Graphics.LEFT);
	}

	/** Whether both are visible and their rectangles overlap; pixel-level, whether a screen pixel there is opaque in both. */
	public final boolean collidesWith(Sprite s, boolean pixelLevel) {
		if (!isVisible() || !s.isVisible())
			return false;
		int left = Math.max(getX(), s.getX()), right = Math.min(getX() + getWidth(), s.getX() + s.getWidth());
		int top = Math.max(getY(), s.getY()), bottom = Math.min(getY() + getHeight(), s.getY() + s.getHeight());
		if (left >= right || top >= bottom)
			return false;
		if (!pixelLevel)
			return true;
		int[] mine = pixels(), theirs = s.pixels();
		for (int y = top; y < bottom; y++)
			for (int x = left; x < right; x++)
				if (opaque(mine, x, y) && s.opaque(theirs, x, y))
					return true;
		return false;
	}

	/** The current frame's ARGB pixels, row by row. */
	private int[] pixels() {
		int[] argb = new int[frameWidth * frameHeight];
		image.getRGB(argb, 0, frameWidth, frame % columns * frameWidth, frame / columns * frameHeight, frameWidth, frameHeight);
		return argb;
	}

	/** Whether the screen pixel (x, y), inside this sprite, is opaque in its frame as transformed. */
	private boolean opaque(int[] argb, int x, int y) {
		int a = x - getX(), b = y - getY();
		if ((transform & 4) != 0) {
			int swap = a;
			a = b;
			b = swap;
		}
		return argb[flip(b, frameHeight, 1) * frameWidth + flip(a, frameWidth, 2)] >>> 24 != 0;
	}

	/** A transform flips y (bit 1) and x (bit 2) of the frame, then swaps them (bit 4): TRANS_ROT90 is 5. */
	private int flip(int v, int size, int bit) {
		return (transform & bit) != 0 ? size - 1 - v : v;
	}

	/** Where the frame's top-left pixel lies in the sprite as transformed: its x, or its y if vertical. */
	private int reference(boolean vertical) {
		return ((transform & 4) != 0) == vertical ? flip(0, frameWidth, 2) : flip(0, frameHeight, 1);
	}

	/** Sizes the sprite as transformed and puts the frame's top-left pixel at (x, y). */
	private void place(int x, int y) {
		boolean turned = (transform & 4) != 0;
		setSize(turned ? frameHeight : frameWidth, turned ? frameWidth : frameHeight);
		setPosition(x - reference(false), y - reference(true));
	}
}
