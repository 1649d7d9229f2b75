/*
 * Base for parsers that build scene2d actors from CocoStudio widget data. Subclasses supply parse
 * and getClassName; commonParse copies shared option values onto an actor and registers it with
 * the editor under its name and action tag. sort orders a group's children using z-orders looked
 * up through getZOrder.
 */
package org.fenraro.libgdx.cocostudio.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;

public abstract class BaseWidgetParser {
   abstract public Actor parse(final CocoStudioUIEditor editor, final CCWidget cc, final CCOption option);
   abstract public String getClassName();
   
   /**
    * Sorts ascending by z-order; children whose name matches no child widget count as 0.
    */
   protected void sort(final CCWidget widget, Group root) {
      root.getChildren().sort(new Comparator<Actor>() {
         @Override
         public int compare(Actor o1, Actor o2) {
            return BaseWidgetParser.getZOrder(widget, o1.getName())-BaseWidgetParser.getZOrder(widget, o2.getName());
         }
      });
   }
   
   /**
    * Appends to the per-name list, creating it on first use, so actors with duplicate names are
    * all kept.
    */
   protected void addActor(CocoStudioUIEditor editor, Actor actor, CCOption option){
      Array<Actor> nameActors = editor.getActors().get(actor.getName());
      if (nameActors==null)
         nameActors = new Array<Actor>();
      nameActors.add(actor);
      editor.getActors().put(actor.getName(), nameActors);
      editor.getActionActors().put(option.getActiontag(), actor);
   }
   
   public Actor commonParse(CocoStudioUIEditor editor, CCWidget widget, CCOption option, Group group, Actor actor) {
      actor.setName(option.getName());
      if (!option.isIgnoreSize())
         actor.setSize(option.getWidth(), option.getHeight());
      // The origin is the anchor point scaled by size; for example, anchor 0.5 on width 100 gives
      // originX 50.
      actor.setOrigin(option.getAnchorPointX()*actor.getWidth(),option.getAnchorPointY()*actor.getHeight());
      // The options give the anchor's position, so subtracting the origin yields the bottom-left
      // corner; with a parent, the position is taken relative to the parent's origin.
      if (group == null)
         actor.setPosition(option.getX()-actor.getOriginX(), option.getY()-actor.getOriginY());
      else {
         actor.setX(group.getOriginX()-(actor.getOriginX()-option.getX()));
         actor.setY(group.getOriginY()-(actor.getOriginY()-option.getY()));
      }
      actor.setScale(option.getScaleX(), option.getScaleY());
      if (option.getRotation() != 0)
         actor.setRotation(360-option.getRotation()%360);
      actor.setVisible(option.isVisible());
      actor.setColor(
         option.getColorR()/255f, option.getColorG()/255f, option.getColorB()/255f, 
         option.getOpacity()/255f
      );
      actor.setTouchable(option.isTouchAble()?Touchable.enabled:Touchable.disabled);
      addActor(editor, actor, option);
      return widget.getChildren().size() != 0?null:actor; 
   }

   public static int getZOrder(final CCWidget widget, String name){
      if (name!= null){
         for (CCWidget w:widget.getChildren())
            if (name.equals(w.getOptions().getName()))
               return w.getOptions().getZOrder();
      }
      return 0;
   }
}
