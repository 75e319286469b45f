import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class ColorPicker extends Canvas implements CommandListener {

	protected ColorPicker() {
		this.addCommand(new Command("OK", Command.OK, 1));
		this.addCommand(new Command("Cancel", Command.CANCEL, 1));
		setCommandListener(this);
		this.gridX = ChatCanvas.instance.width / 2 - 50;
		this.gridY = ChatCanvas.instance.height / 2 - 70;
	}

	protected final void keyPressed(int keyCode) {
		if (getGameAction(keyCode) == Canvas.UP) {
			selectedRow--;
			if (selectedRow < 0)
				selectedRow = 4;
		}
		if (getGameAction(keyCode) == Canvas.DOWN) {
			selectedRow++;
			if (selectedRow > 4)
				selectedRow = 0;
		}
		if (getGameAction(keyCode) == Canvas.LEFT) {
			selectedCol--;
			if (selectedCol < 0)
				selectedCol = 4;
		}
		if (getGameAction(keyCode) == Canvas.RIGHT) {
			selectedCol++;
			if (selectedCol > 4)
				selectedCol = 0;
		}
		this.repaint();
	}

	protected final void pointerReleased(int x, int y) {
		int col = x - gridX;
		int row = y - gridY;
		col /= 20;
		row /= 20;
		if (col < 0)
			col = 0;
		if (row < 0)
			row = 0;
		if (col > 4)
			col = 4;
		if (row > 4)
			row = 4;
		selectedCol = col;
		selectedRow = row;
		this.repaint();
		super.pointerReleased(x, y);
	}

	protected final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(Theme.getFocusColor());
		g.drawRect(selectedCol * 20 + gridX - 1, selectedRow * 20 + gridY - 1, 21,
				21);
		g.setColor(0xFF0000);
		g.fillRect(selectedCol * 20 + gridX, selectedRow * 20 + gridY, 20, 20);
		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 5; x++) {
				g.setColor(ColorPicker.palette[y * 5 + x]);
				g.fillRect(x * 20 + gridX + 2, y * 20 + gridY + 2, 17, 17);
			}
		}

	}

	public final void commandAction(Command c, Displayable s) {
		if (c.getLabel().equals("OK")) {
			int color = selectedRow * 5 + selectedCol;
			String caption = "";
			if (color < 10)
				caption = "0" + color;
			else
				caption = "" + color;
			ArticleInputBox.instance.insert("[Color=" + caption + "]",
					ArticleInputBox.instance.getCaretPosition());
		}
		ArticleInputBox.instance.show();
	}

	public final void show() {

		Display.getDisplay(T50MMidlet.instance).setCurrent(this);
	}
	public static int palette[] = { 0x6600, 0x6666, 0x66,
			0x660066, 0x660000, 0x666600, 0, 0x333333,
			0xCC00, 0xCCCC, 0xCC, 0xCC00CC, 0xCC0000, 0xCCCC00,
			0x660033, 0xCC0066, 0xAA0000, 0x6633, 0xCC0066, 0x33FF,
			0xCCCC00, 0x337DB1, 0x9E33B1, 0xB13371, 0x83B133 };
	private int gridX;
	private int gridY;

	private int selectedRow;
	private int selectedCol;
	public static ColorPicker instance = new ColorPicker();
}
