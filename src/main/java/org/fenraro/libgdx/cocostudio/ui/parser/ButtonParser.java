/*
 * Turns a Button widget into a TextButton. Its up, down and disabled images come from the normal,
 * pressed and disabled resources, and its text uses the editor's shared font.
 */
package org.fenraro.libgdx.cocostudio.ui.parser;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.fenraro.libgdx.cocostudio.ui.BaseWidgetParser;
import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;
import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;

/**
 * Button -> TextButton with the normal/pressed/disabled images; white text, grey when disabled.
 */
public class ButtonParser extends BaseWidgetParser {
   @Override
   public String getClassName() {
      return "Button";
   }

   @Override
   public Actor parse(CocoStudioUIEditor editor, CCWidget cc, CCOption option) {
      // A missing resource gives null from findRegion, and drawable passes the null on, so the
      // button simply lacks that image. A path that matches no region throws inside findRegion
      // instead.
      TextButtonStyle style = new TextButtonStyle(drawable(editor.findRegion(option.getNormalData())),
            drawable(editor.findRegion(option.getPressedData())), null, editor.getFont());
      style.disabled = drawable(editor.findRegion(option.getDisabledData()));
      style.fontColor = Color.WHITE;
      style.disabledFontColor = Color.GRAY;
      TextButton button = new TextButton(option.getText(), style);
      // The label is scaled before the button is sized, so the preferred size below already
      // includes the scaled text.
      button.getLabel().setFontScale(option.getFontScale());
      button.setSize(button.getPrefWidth(), button.getPrefHeight());
      return button;
   }

   /**
    * Keeps null as null, because TextButtonStyle accepts null for an image it does not have.
    */
   private static Drawable drawable(TextureRegion region) {
      return region == null ? null : new TextureRegionDrawable(region);
   }
}
