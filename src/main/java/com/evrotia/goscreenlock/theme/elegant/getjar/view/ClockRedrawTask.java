package com.evrotia.goscreenlock.theme.elegant.getjar.view;

/**
 * Posted by ClockView2 to schedule the next wave frame; postInvalidate may be called from any
 * thread.
 */
final class ClockRedrawTask implements Runnable {
   final ClockView2 clockView;

   ClockRedrawTask(ClockView2 clockView) {
      this.clockView = clockView;
   }

   public final void run() {
      this.clockView.postInvalidate();
   }
}
