/*
 * A Column with a second lock flag, markLocked, that isLocked reports instead of the base flag.
 * setLocked(true) raises both flags. markLocked refuses to clear the flag while the base lock is
 * set.
 */
package de.sytavia.doxis4.commons.clients.gvl.common;

import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.ModifiableColumn;
import de.sytavia.doxis4.commons.clients.gvl.ReadOnlyColumn;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Column;

public class LockableColumn extends Column implements ReadOnlyColumn, ModifiableColumn,  Cloneable {
  private boolean markLocked;

  public LockableColumn(int index) {
    super(index);
  }

  public LockableColumn(){
    this(-1 );
  }

  public LockableColumn(String name, String description) {
    this(-1);
    this.getName().set(name);
    this.getDescription().set(description);
  }

  public boolean isLocked() {
    return markLocked;
  }

  /**
   * For example, after setLocked(true), markLocked(false) throws GlobalValueListException, while
   * markLocked(true) is accepted.
   */
  public void markLocked(boolean mark){
    if(super.isLocked() && ! mark){
      throw new GlobalValueListException("Changing column lock for column "+getName()+" from true to false is not allowed.");
    }
    this.markLocked = mark;
  }

  @Override
  public void setLocked(final boolean mark) {
    super.setLocked(mark);
    // setLocked(false) clears only the base flag and leaves markLocked unchanged.
    if(mark){
      markLocked = true;
    }
  }

  @Override
  public LockableColumn clone() {
    return (LockableColumn)super.clone();
  }

  @Override
  public String toString() {
    String name = getName().get();
    return (name == null ? "<unnnamed>" : name) + "/" + getIndex();
  }
}
