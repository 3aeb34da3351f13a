package app.data.sync;

// Suspension state of AppData.addPlantsData
@g.h.j.a.e_2(
    f = "AppData.kt",
    l = {110, 118},
    m = "addPlantsData",
    c = "com.zenmevex.homegardeningapp.tasks.AppData"
)
public final class AddPlantsDataContinuation extends g.h.j.a.c_2 {
  public Object result;

  public int state;

  public Object plantDao;

  public Object plantList;

  public Object productList;

  public int count;

  public int index;

  public Object plants;

  public final AppData appData;

  public AddPlantsDataContinuation(AppData appData,
      g.h.d_2<? super AddPlantsDataContinuation> completion) {
    super((g.h.d_2) completion);
    this.appData = appData;
  }

  @Override
  public final Object i(Object $result) {
    // Keeps the value this step resumed with, so it is available when addPlantsData runs again.
    this.result = $result;
    // Sets the sign bit and leaves the low bits alone; state 2 becomes 0x80000002, a negative int.
    this.state |= Integer.MIN_VALUE;
    return this.appData.addPlantsData(null, null, null, this);
  }
}
