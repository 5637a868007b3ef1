// Stand-in for Minecraft: the game window, an AWT frame that shows the framebuffer and hands mouse and keys to the game thread.
package net.minecraft.client.main;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import net.minecraft.class_310;

public final class GameWindow {
    private final class_310 client;
    private final Frame frame = new Frame("Minecraft* 1.21.8");
    private final Canvas canvas = new Canvas() {
        @Override
        public void update(Graphics g) {
            paint(g);
        }

        @Override
        public void paint(Graphics g) {
            g.drawImage(client.method_1522().image(), 0, 0, null);
        }
    };
    private volatile boolean open = true;

    public GameWindow(class_310 client, int width, int height) {
        this.client = client;
        canvas.setPreferredSize(new Dimension(width, height));
        canvas.setFocusTraversalKeysEnabled(false);
        frame.add(canvas);
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                open = false;
            }
        });
        canvas.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                int w = canvas.getWidth(), h = canvas.getHeight();
                client.execute(() -> client.resize(w, h));
            }
        });
        canvas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                client.focused = true;
            }

            @Override
            public void focusLost(FocusEvent e) {
                client.focused = false;
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                button(e, true);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                button(e, false);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                double x = e.getX(), y = e.getY();
                client.execute(() -> client.mouse.onCursorPos(0L, x, y));
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                mouseMoved(e);
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                double v = -e.getPreciseWheelRotation();
                client.execute(() -> client.mouse.onMouseScroll(0L, 0, v));
            }
        };
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        canvas.addMouseWheelListener(mouse);
        canvas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Held keys repeat as further presses with action 1, while GLFW reports repeats as
                // action 2.
                key(e, true);
            }

            @Override
            public void keyReleased(KeyEvent e) {
                key(e, false);
            }

            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (c >= 32 && c != 127 && c != KeyEvent.CHAR_UNDEFINED) client.execute(() -> client.keyboard.onChar(0L, c, 0));
            }
        });
        frame.setVisible(true);
        canvas.requestFocus();
    }

    private void button(MouseEvent e, boolean down) {
        // Every button other than left and right arrives as 2, GLFW's middle button; GLFW gives
        // extra buttons their own numbers.
        int b = switch (e.getButton()) {
            case MouseEvent.BUTTON1 -> 0;
            case MouseEvent.BUTTON3 -> 1;
            default -> 2;
        };
        double x = e.getX(), y = e.getY();
        client.execute(() -> {
            client.mouse.onCursorPos(0L, x, y);
            client.mouse.onMouseButton(0L, b, down ? 1 : 0, 0);
        });
    }

    private void key(KeyEvent e, boolean down) {
        int code = glfw(e);
        if (code < 0) return;
        // Only the shift, control and alt bits are set; GLFW also has a super bit.
        int mods = (e.isShiftDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0) | (e.isAltDown() ? 4 : 0);
        // The AWT key code goes in the scancode slot, where GLFW passes the platform's scancode.
        client.execute(() -> client.keyboard.onKey(0L, code, e.getKeyCode(), down ? 1 : 0, mods));
    }

    /** The GLFW key code for an AWT key, or -1. */
    private static int glfw(KeyEvent e) {
        int k = e.getKeyCode();
        boolean right = e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT;
        if ((k >= KeyEvent.VK_A && k <= KeyEvent.VK_Z) || (k >= KeyEvent.VK_0 && k <= KeyEvent.VK_9) || k == KeyEvent.VK_SPACE) return k;
        if (k >= KeyEvent.VK_F1 && k <= KeyEvent.VK_F12) return 290 + k - KeyEvent.VK_F1;
        return switch (k) {
            case KeyEvent.VK_ESCAPE -> 256;
            case KeyEvent.VK_ENTER -> 257;
            case KeyEvent.VK_TAB -> 258;
            case KeyEvent.VK_BACK_SPACE -> 259;
            case KeyEvent.VK_DELETE -> 261;
            case KeyEvent.VK_RIGHT -> 262;
            case KeyEvent.VK_LEFT -> 263;
            case KeyEvent.VK_DOWN -> 264;
            case KeyEvent.VK_UP -> 265;
            case KeyEvent.VK_SHIFT -> right ? 344 : 340;
            case KeyEvent.VK_CONTROL -> right ? 345 : 341;
            case KeyEvent.VK_ALT -> right ? 346 : 342;
            // Keys outside this short list give -1 and are dropped, whereas GLFW has codes for
            // punctuation, keypad and other keys.
            default -> -1;
        };
    }

    public boolean isOpen() {
        return open;
    }

    public void show() {
        canvas.repaint();
    }

    public void close() {
        frame.dispose();
    }
}
