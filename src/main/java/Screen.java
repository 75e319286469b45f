/*
 * Keeps a screen's widgets in a list and routes painting, keys and touch to them. focusIndex marks
 * the widget that gets each key first. Only keys it leaves unconsumed move focus or run a soft-key
 * command, and the focused widget's own command wins over the screen's. Scrolling has a target
 * that focus changes and touch set, and an offset that animateScroll moves toward it on each
 * handleInput. Painting and touch hit tests shift by that offset, and the static screen bounds are
 * shared by all screens.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Screen {

	public int id;

	public boolean visible;

	public static int screenX;

	public static int screenY;

	public static int screenWidth;

	public static int screenHeight;

	public int borderColor;

	public String title;

	public long backgroundColor;

	public String truncatedTitle;

	public Vector items;

	public DataCodec leftCommand;

	public DataCodec rightCommand;

	public DataCodec fireCommand;

	/**
	 * -1 means no widget is focused; otherwise this is an index into items.
	 */
	public int focusIndex;

	/**
	 * When true, focus changes, drags and flings never change the scroll target.
	 */
	public boolean fixed;

	public int scrollTarget;

	public int scrollOffset;

	private int scrollVelocity;

	private int scrollDelta;

	public int padding;

	private boolean dragging;

	private int dragStartX;

	private int dragStartY;

	public Screen() {
		this.borderColor = Theme.getScrollColor();
		this.backgroundColor = -65536L;
		this.items = new Vector();
		this.focusIndex = -1;
	}

	public final void updateTitle(int maxWidth) {
		this.truncatedTitle = TextUtil.truncateText(this.title, maxWidth);
	}

	/**
	 * Each widget is drawn with the clip reset to the screen area and the origin shifted by
	 * screenY - scrollOffset, so a widget at content y appears at screenY + y - scrollOffset; the
	 * shift is undone before the next widget.
	 */
	public void paint(Graphics g) {
		Graphics gr = g;
		Screen screen = this;
		int count = this.items.size();

		for (int i = 0; i < count; ++i) {
			gr.setClip(0, screenY, screenWidth, screenHeight);
			gr.translate(0, -screen.scrollOffset);
			Widget widget = (Widget) screen.items.elementAt(i);
			gr.translate(0, screenY);
			widget.paint(gr);
			if (i == screen.focusIndex) {
				widget.paintFocus(gr);
			}

			gr.translate(0, -screenY);
			gr.translate(0, screen.scrollOffset);
		}

		// Clears any remaining translation so the frame is drawn in absolute coordinates.
		gr.translate(-gr.getTranslateX(), -gr.getTranslateY());
		drawFrame(g);
	}

	public static void drawFrame(Graphics g) {
		g.setClip(-1, screenY - 1, screenWidth + 2, screenHeight + 2);
		g.setColor(Theme.getHeaderColor());
		g.drawRect(1, screenY + 1, screenWidth - 3, screenHeight - 2);
		g.setColor(Theme.getBackgroundColor());
		g.drawRect(0, screenY, screenWidth - 1, screenHeight);
	}

	public void addWidget(Widget widget) {
		if (!this.items.contains(widget)) {
			widget.parent = this;
			this.items.addElement(widget);
		}

	}

	/**
	 * focusIndex is not adjusted here, so callers move focus elsewhere first, as CommunityScreen
	 * does.
	 */
	public void removeWidget(Widget widget) {
		this.items.removeElement(widget);
	}

	/**
	 * Returns false and changes nothing if the widget is absent or not focusable; otherwise blurs
	 * the previously focused widget and scrolls the new one into view.
	 */
	public final boolean focusWidget(Widget widget) {
		int count = this.items.size();

		for (int i = 0; i < count; ++i) {
			if (widget.equals((Widget) this.items.elementAt(i)) && widget.focusable) {
				if (this.focusIndex >= 0 && this.focusIndex < count) {
					Widget previous;
					if ((previous = (Widget) this.items.elementAt(this.focusIndex)) != null) {
						previous.onBlur();
					}
				}

				this.focusIndex = i;
				this.scrollToFocus();
				return true;
			}
		}

		return false;
	}

	protected void scrollToFocus() {
		if (!this.fixed) {
			if (this.focusIndex >= 0) {
				Widget focused = (Widget) this.items.elementAt(this.focusIndex);
				int top;
				// top - screenY is just focused.y. With scrollTarget 100, a widget at y 110 lies
				// within 20 of the top, so the target becomes 95, or 15 above the nearest
				// non-focusable widget before it.
				if ((top = focused.y + screenY) - screenY < this.scrollTarget + 20) {
					if (this.focusIndex != 0) {
						// Scroll up to the nearest non-focusable widget above, e.g. a label
						for (int i = this.focusIndex - 1; i >= 0; --i) {
							Widget above;
							if (!(above = (Widget) this.items.elementAt(i)).focusable) {
								focused = above;
								break;
							}
						}
					}

					this.scrollTarget = focused.y + screenY - screenY - 15;
				} else if (top + focused.height > this.scrollTarget + screenHeight + 1) {
					// With screenY 20, screenHeight 200 and target 0, a widget at y 250 and height
					// 20 gives 270 + 20 - 200 + 15 = 105.
					this.scrollTarget = top + focused.height - screenHeight + 15;
				}

			}
		}
	}

	public final boolean hasFocus(Widget widget) {
		if (this.focusIndex < this.items.size() && this.focusIndex >= 0) {
			Widget focused;
			if ((focused = (Widget) this.items.elementAt(this.focusIndex)).equals(widget)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Moves about a quarter of the remaining distance per call and carries the remainder. From 0
	 * toward 100, delta 400 moves 25 pixels, then delta 300 moves 18 and keeps 12 in
	 * scrollVelocity.
	 */
	public void animateScroll() {
		if (this.scrollOffset != this.scrollTarget) {
			this.scrollDelta = this.scrollTarget - this.scrollOffset << 2;
			this.scrollVelocity += this.scrollDelta;
			this.scrollOffset += this.scrollVelocity >> 4;
			this.scrollVelocity &= 15;
		}

	}

	public boolean handleInput(boolean[] keys, boolean[] heldKeys, int[] typed) {
		boolean handled = false;
		this.animateScroll();
		// Without a focused widget, keys are ignored and only the ticks below run.
		if (this.focusIndex != -1) {
			// A typed character goes to the focused widget and wipes all pressed keys; returning
			// here also skips this pass's widget ticks.
			if (typed[0] > 0) {
				((Widget) this.items.elementAt(this.focusIndex)).onKey(typed[0]);
				typed[0] = 0;
				int i = 0;

				for (int length = keys.length; i < length; ++i) {
					keys[i] = false;
				}

				return false;
			}

			for (int key = 0; key < 21; ++key) {
				if (heldKeys[key]) {
					((Widget) this.items.elementAt(this.focusIndex)).onKeyHeld(key);
				}

				if (keys[key]) {
					int index;
					if (((Widget) this.items.elementAt(this.focusIndex)).onKey(key)) {
						if (key == 12) {
							index = this.focusIndex;

							// Walks backward to the nearest focusable widget, wrapping from the
							// first item to the last; the forward branch below mirrors this.
							do {
								--index;
								if (index == -1) {
									index = this.items.size() - 1;
								}
							} while (!((Widget) this.items.elementAt(index)).focusable);

							if (this.focusIndex != -1) {
								((Widget) this.items.elementAt(this.focusIndex)).onBlur();
							}

							this.focusIndex = index;
							if (this.focusIndex != -1) {
								this.items.elementAt(this.focusIndex);
							}

							this.scrollToFocus();
							keys[key] = false;
						} else if (key == 13) {
							index = this.focusIndex;

							do {
								++index;
								if (index == this.items.size()) {
									index = 0;
								}
							} while (!((Widget) this.items.elementAt(index)).focusable);

							if (this.focusIndex != -1) {
								((Widget) this.items.elementAt(this.focusIndex)).onBlur();
							}

							this.focusIndex = index;
							if (this.focusIndex != -1) {
								this.items.elementAt(this.focusIndex);
							}

							this.scrollToFocus();
							keys[key] = false;
						} else {
							Widget focused;
							Action action;
							// Keys 17, 18 and 16 run the left, right or fire command, and a
							// command set on the focused widget replaces the screen's.
							if (key == 17) {
								action = null;
								if (this.leftCommand != null) {
									action = this.leftCommand.callback;
								}

								if (this.focusIndex != -1 && (focused = (Widget) this.items.elementAt(this.focusIndex)).leftCommand != null) {
									action = focused.leftCommand.callback;
								}

								if (action != null) {
									action.execute();
								}

								keys[key] = false;
							} else if (key == 18) {
								action = null;
								if (this.rightCommand != null) {
									action = this.rightCommand.callback;
								}

								if (this.focusIndex != -1 && (focused = (Widget) this.items.elementAt(this.focusIndex)).rightCommand != null) {
									action = focused.rightCommand.callback;
								}

								if (action != null) {
									action.execute();
								}

								keys[key] = false;
							} else if (key == 16) {
								action = null;
								if (this.fireCommand != null) {
									action = this.fireCommand.callback;
								}

								if (this.focusIndex != -1 && (focused = (Widget) this.items.elementAt(this.focusIndex)).fireCommand != null) {
									action = focused.fireCommand.callback;
								}

								if (action != null) {
									action.execute();
								}

								keys[key] = false;
							}
						}

						handled = true;
					} else {
						// The widget consumed the key, so it is cleared from the caller's array.
						keys[key] = false;
						handled = false;
					}
				}
			}
		}

		for (int i = 0; i < this.items.size(); ++i) {
			((Widget) this.items.elementAt(i)).tick();
		}

		return handled;
	}

	/**
	 * Ending a drag adds a fling of five times the last drag step, so a final step of +4 pixels
	 * lowers scrollTarget by 20. The click then goes to the first widget whose bounds, in scrolled
	 * content coordinates, strictly contain it.
	 */
	public final void handleClick(int x, int y) {
		if (this.dragging && !this.fixed) {
			this.dragging = false;
			this.scrollTarget -= (y - this.dragStartY) * 5;
		}

		int i = 0;

		for (int count = this.items.size(); i < count; ++i) {
			Widget widget;
			if (x > (widget = (Widget) this.items.elementAt(i)).x && y + this.scrollOffset > widget.y
					&& x < widget.x + widget.width
					&& y + this.scrollOffset < widget.y + widget.height) {
				widget.onClick(y + this.scrollOffset - widget.y);
				return;
			}
		}

	}

	/**
	 * A clickable widget under the point gets the drag in its own coordinates. Otherwise, on a
	 * scrollable screen, movement of more than 1 pixel on either axis starts dragging. The offset
	 * jumps straight to the target, and the drag start moves to this point so each step is
	 * incremental.
	 */
	public final void handleDrag(int x, int y) {
		int i = 0;

		for (int count = this.items.size(); i < count; ++i) {
			Widget widget;
			if (x > (widget = (Widget) this.items.elementAt(i)).x && y + this.scrollOffset > widget.y
					&& x < widget.x + widget.width && y + this.scrollOffset < widget.y + widget.height
					&& widget.clickable) {
				widget.onDrag(x - widget.x, y + this.scrollOffset - widget.y);
				return;
			}
		}

		if (!this.fixed && (absValue(x - this.dragStartX) > 1 || absValue(y - this.dragStartY) > 1)) {
			this.dragging = true;
			this.scrollTarget -= y - this.dragStartY;
			this.scrollOffset = this.scrollTarget;
			this.dragStartX = x;
			this.dragStartY = y;
		}

	}

	private static int absValue(int value) {
		return value > 0 ? value : -value;
	}

	/**
	 * The first clickable widget under the point takes the press; otherwise, on scrollable
	 * screens, the point becomes the drag start.
	 */
	public final void handlePress(int x, int y) {
		int i = 0;

		for (int count = this.items.size(); i < count; ++i) {
			Widget widget;
			if (x > (widget = (Widget) this.items.elementAt(i)).x && y + this.scrollOffset > widget.y
					&& x < widget.x + widget.width
					&& y + this.scrollOffset < widget.y + widget.height && widget.clickable) {
				widget.onPress(x - widget.x, y + this.scrollOffset - widget.y);
				return;
			}
		}

		if (!this.fixed) {
			this.dragStartX = x;
			this.dragStartY = y;
		}

	}

	/**
	 * Returns the first widget with the id, or null.
	 */
	public Widget findById(int id) {
		int i = 0;

		for (int count = this.items.size(); i < count; ++i) {
			Widget widget;
			if ((widget = (Widget) this.items.elementAt(i)).id == id) {
				return widget;
			}
		}

		return null;
	}

}
