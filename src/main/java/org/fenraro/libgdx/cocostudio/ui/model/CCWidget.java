package org.fenraro.libgdx.cocostudio.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the layout's widget tree: {"classname", "options", "children"}.
 */
public class CCWidget {
   private String classname;
   /**
    * These defaults let a widget without "options" or "children" read as empty. parseWidget uses
    * getChildren() without a null check.
    */
   private CCOption options = new CCOption();
   private ArrayList<CCWidget> children = new ArrayList<CCWidget>();

   public String getClassname() {
      return classname;
   }

   public CCOption getOptions() {
      return options;
   }

   public List<CCWidget> getChildren() {
      return children;
   }
}
