/*
 * A job state that carries no node list, only an active flag fixed at construction, which isActive
 * and toString report.
 */
package g.a;

import app.text.helper.StringHelper;

public final class Empty implements kotlinx.coroutines.Incomplete {
   /**
    * True for an active state, false for a new one.
    */
   public final boolean isActive;

   public Empty(boolean isActive) {
      this.isActive = isActive;
   }

   /**
    * Always null here; callers must handle a null result.
    */
   @Override
   public kotlinx.coroutines.NodeList getList() {
      return null;
   }

   @Override
   public boolean isActive() {
      return this.isActive;
   }

   @Override
   public String toString() {
      // Gives "Empty{Active}" or "Empty{New}" depending on the flag fixed at construction.
      StringBuilder sb = StringHelper.newBuilder("Empty{")
              .append(this.isActive ? "Active" : "New")
              .append('}');
      return sb.toString();
   }
}
