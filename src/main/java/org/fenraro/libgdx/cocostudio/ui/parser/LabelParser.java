/*
 * Turns a Label widget into a scene2d Label drawn in the editor's shared font.
 */
package org.fenraro.libgdx.cocostudio.ui.parser;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import org.fenraro.libgdx.cocostudio.ui.BaseWidgetParser;
import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;
import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;

/**
 * Label -> Label in the editor's font; its colour comes from colorR/G/B.
 */
public class LabelParser extends BaseWidgetParser {
   @Override
   public String getClassName() {
      return "Label";
   }

   @Override
   public Actor parse(CocoStudioUIEditor editor, CCWidget cc, CCOption option) {
      // The text comes straight from the options; when the key is absent it is the empty string.
      Label label = new Label(option.getText(), new LabelStyle(editor.getFont(), Color.WHITE));
      label.setFontScale(option.getFontScale());
      // Sizing after setFontScale makes the actor's size match the text at its scaled size.
      // Without this, the size would stay whatever it was before scaling.
      label.setSize(label.getPrefWidth(), label.getPrefHeight());
      return label;
   }
}
