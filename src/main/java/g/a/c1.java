package g.a;

public final class c1 extends k_2 {


   /**
    * Always throws; a(context) below always returns false. e_3 is the shared instance.
    */
   @Override
   public void a(k.l.e context, Runnable block) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean a(k.l.e context) {
      return false;
   }

   @Override
   public String toString() {
      return "Unconfined";
   }
   public static  final c1 e_3 = new c1();
}
