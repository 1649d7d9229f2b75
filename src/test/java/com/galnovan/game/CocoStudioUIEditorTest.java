/*
 * Writes a small CocoStudio layout to a temp file and reads it with CocoStudioUIEditor. The layout
 * is a root Panel holding an ImageView and a nested Panel, which holds one hidden ImageView. The
 * test then checks each actor's corner, size, touch flag, visibility and parent, the z order, and
 * that the root group is cached.
 */
package com.galnovan.game;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/** The CocoStudio reader places, sizes and flags each widget as its layout says. */
public class CocoStudioUIEditorTest {
    /**
     * Single quotes keep the string readable, and replace turns them into the double quotes JSON
     * needs. No widget has an image path, so findRegion never searches the empty atlas list.
     */
    static final String LAYOUT = ("{'widgetTree': {'classname': 'Panel', 'options': {'name': 'root', 'x': 400, 'y': 240,"
            + " 'width': 400, 'height': 300, 'anchorPointX': 0.5, 'anchorPointY': 0.5}, 'children': ["
            + " {'classname': 'ImageView', 'options': {'name': 'pic', 'x': 40, 'y': 30, 'width': 60, 'height': 20,"
            + "  'anchorPointX': 0.5, 'anchorPointY': 1, 'touchAble': true, 'ZOrder': 2}},"
            + " {'classname': 'Panel', 'options': {'name': 'box', 'x': 10, 'y': 20, 'width': 100, 'height': 50,"
            + "  'touchAble': true, 'ZOrder': 1}, 'children': ["
            + "  {'classname': 'ImageView', 'options': {'name': 'dot', 'x': 5, 'y': 6, 'width': 4, 'height': 2,"
            + "   'visible': false}}]}]}}").replace('\'', '"');

    @Test
    public void widgetsArePlacedByTheirAnchorInsideTheirParent() throws Exception {
        File json = File.createTempFile("layout", ".json");
        json.deleteOnExit();
        Files.write(json.toPath(), LAYOUT.getBytes("UTF-8"));
        // The font file does not exist. It is never opened, because getFont runs only for Labels
        // and Buttons, and this layout has neither.
        CocoStudioUIEditor editor = new CocoStudioUIEditor(new FileHandle(json), null, null,
                new FileHandle("no-font"), new Array<>());
        // The root's anchor 0.5,0.5 is at 400,240, so its corner is 400 - 0.5*400 = 200 and 240 -
        // 0.5*300 = 90.
        Group root = editor.createGroup();

        // root: its anchor (its middle) at 400,240; a panel that is not touchable passes touches on
        assertBox(root, 200, 90, 400, 300);
        assertEquals(Touchable.childrenOnly, root.getTouchable());
        // a child: its anchor at the parent's origin plus its x, y
        Image pic = editor.findActor("pic");
        assertSame(root, pic.getParent());
        // pic's anchor is 0.5,1, so x = 200 + 40 - 0.5*60 = 210 and y = 150 + 30 - 1*20 = 160.
        // Here 200,150 is the root's anchor point in its own coordinates.
        assertBox(pic, 200 + 40 - 30, 150 + 30 - 20, 60, 20);
        assertEquals(Touchable.enabled, pic.getTouchable());
        assertTrue(pic.isVisible());
        Group box = editor.findActor("box");
        // box's anchor defaults to 0, so its corner is simply 200 + 10 by 150 + 20.
        assertBox(box, 210, 170, 100, 50);
        assertEquals(Touchable.enabled, box.getTouchable());
        Actor dot = editor.findActor("dot");
        assertSame(box, dot.getParent());
        // box's anchor point is 0,0, so dot sits at its own x and y.
        assertBox(dot, 5, 6, 4, 2);
        assertFalse(dot.isVisible());
        // dot has no touchAble key, so it keeps false. For a widget that is not a Panel, the test
        // expects that to become disabled.
        assertEquals(Touchable.disabled, dot.getTouchable());
        // drawn in ZOrder; the same group on a second call; no actor for an unknown name
        assertSame(box, root.getChildren().first());
        // createGroup keeps the root after the first build, so it returns the same group instead
        // of parsing again.
        assertSame(root, editor.createGroup());
        assertNull(editor.findActor("nothing"));
    }

    static void assertBox(Actor a, float x, float y, float w, float h) {
        assertArrayEquals(a.getName(), new float[] { x, y, w, h },
                new float[] { a.getX(), a.getY(), a.getWidth(), a.getHeight() }, 0.001f);
    }
}
