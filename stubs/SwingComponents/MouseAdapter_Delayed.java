// Replaces the maker's general library class SwingComponents.MouseAdapter_Delayed, written from its callers here
// (the jingle views, the text book's play/stop/fade labels, the media volume slider): a mouse adapter whose
// handlers run after the event that triggered them has been dispatched.
package SwingComponents;

import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse and mouse-motion listener that hands each event to its *_Delayed method later on the
 * event thread, once every listener of the event has seen it (so e.g. a table or a selection has
 * already reacted). The events keep their order. Drags and moves are thinned out: while one is
 * waiting and no other event came after it, a newer one takes its place, so a slow drag handler
 * gets the latest position instead of a growing backlog.
 */
public class MouseAdapter_Delayed extends MouseAdapter {

  /** a waiting drag or move */
  private static class MotionEvent_Waiting {
    private MouseEvent m_MouseEvent;

    private MotionEvent_Waiting(MouseEvent p_MouseEvent) {
      m_MouseEvent = p_MouseEvent;
    }
  }

  private final Object m_SyncMotion = new Object();
  /** waiting drag/move a newer one may still replace (guarded by m_SyncMotion) */
  private MotionEvent_Waiting m_MotionEvent_Open;

  public MouseAdapter_Delayed() {
    super();
    m_MotionEvent_Open = null;
  }

  // handlers for subclasses

  public void mouseClicked_Delayed(MouseEvent e) {
  }

  public void mousePressed_Delayed(MouseEvent e) {
  }

  public void mouseReleased_Delayed(MouseEvent e) {
  }

  public void mouseEntered_Delayed(MouseEvent e) {
  }

  public void mouseExited_Delayed(MouseEvent e) {
  }

  public void mouseDragged_Delayed(MouseEvent e) {
  }

  public void mouseMoved_Delayed(MouseEvent e) {
  }

  // listener

  @Override
  public final void mouseClicked(final MouseEvent e) {
    closeMotionEvent();
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        mouseClicked_Delayed(e);
      }
    });
  }

  @Override
  public final void mousePressed(final MouseEvent e) {
    closeMotionEvent();
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        mousePressed_Delayed(e);
      }
    });
  }

  @Override
  public final void mouseReleased(final MouseEvent e) {
    closeMotionEvent();
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        mouseReleased_Delayed(e);
      }
    });
  }

  @Override
  public final void mouseEntered(final MouseEvent e) {
    closeMotionEvent();
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        mouseEntered_Delayed(e);
      }
    });
  }

  @Override
  public final void mouseExited(final MouseEvent e) {
    closeMotionEvent();
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        mouseExited_Delayed(e);
      }
    });
  }

  @Override
  public final void mouseDragged(MouseEvent e) {
    queueMotionEvent(e);
  }

  @Override
  public final void mouseMoved(MouseEvent e) {
    queueMotionEvent(e);
  }

  /**
   * A later drag or move must not jump over the event queued now.
   */
  private void closeMotionEvent() {
    synchronized (m_SyncMotion) {
      m_MotionEvent_Open = null;
    }
  }

  /**
   * Only the newest of drags and moves following each other reaches its handler.
   */
  private void queueMotionEvent(MouseEvent p_MouseEvent) {
    final MotionEvent_Waiting o_MotionEvent_Waiting;
    synchronized (m_SyncMotion) {
      if (m_MotionEvent_Open != null) {
        m_MotionEvent_Open.m_MouseEvent = p_MouseEvent;
        return;
      }
      o_MotionEvent_Waiting = new MotionEvent_Waiting(p_MouseEvent);
      m_MotionEvent_Open = o_MotionEvent_Waiting;
    }
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        MouseEvent o_MouseEvent;
        synchronized (m_SyncMotion) {
          o_MouseEvent = o_MotionEvent_Waiting.m_MouseEvent;
          if (m_MotionEvent_Open == o_MotionEvent_Waiting) {
            m_MotionEvent_Open = null;
          }
        }
        if (o_MouseEvent.getID() == MouseEvent.MOUSE_DRAGGED) {
          mouseDragged_Delayed(o_MouseEvent);
        } else {
          mouseMoved_Delayed(o_MouseEvent);
        }
      }
    });
  }
}
