/*
 * Turns a Panel widget into a Group. An optional background Image, which ignores touches, becomes
 * its first child. A panel not marked touchable is also set to pass touches only to its children.
 */
package org.fenraro.libgdx.cocostudio.ui.parser;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenraro.libgdx.cocostudio.ui.BaseWidgetParser;
import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;
import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;

/**
 * Panel -> Group; the background image, if any, is its first child.
 */
public class PanelParser extends BaseWidgetParser {
   @Override
   public String getClassName() {
      return "Panel";
   }

   @Override
   public Actor parse(CocoStudioUIEditor editor, CCWidget cc, CCOption option) {
      Group group = new Group();
      TextureRegion region = editor.findRegion(option.getBackGroundImageData());
      if (region != null) {
         Image background = new Image(region);
         // With ignoreSize the group takes the image's own size. Otherwise the image is stretched
         // to the options' width and height.
         if (option.isIgnoreSize())
            group.setSize(background.getWidth(), background.getHeight());
         else
            background.setSize(option.getWidth(), option.getHeight());
         // The background does not take hits, so touches reach the panel's other children instead
         // of stopping on the image.
         background.setTouchable(Touchable.disabled);
         // It is added in parse, before the editor adds the widget's children, so it comes ahead
         // of them in the child list.
         group.addActor(background);
      }
      return group;
   }

   // A panel that is not touchable still passes touches to its children.
   @Override
   public Actor commonParse(CocoStudioUIEditor editor, CCWidget widget, CCOption option, Group group, Actor actor) {
      // The base handling runs first, so the touch setting below overrides whatever it set.
      Actor result = super.commonParse(editor, widget, option, group, actor);
      if (!option.isTouchAble())
         actor.setTouchable(Touchable.childrenOnly);
      return result;
   }
}
