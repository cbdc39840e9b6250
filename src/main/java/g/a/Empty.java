package g.a;

import app.text.helper.StringHelper;

public final class Empty implements kotlinx.coroutines.Incomplete {
   public final boolean e;

   public Empty(boolean e) {
      this.e = e;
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
      return this.e;
   }

   @Override
   public String toString() {
      // Gives "Empty{Active}" or "Empty{New}" depending on the flag fixed at construction.
      StringBuilder sb = StringHelper.newBuilder("Empty{")
              .append(this.e ? "Active" : "New")
              .append('}');
      return sb.toString();
   }
}
