/*
 * Runs on the handler's thread once the bitmap is cached and re-enters loadIcon, so drawing goes
 * through its tag check.
 */
package tf56.wallet.adapter;

class IconLoadSuccess implements Runnable{
    final IconLoadTask task;

    IconLoadSuccess(IconLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.loadIcon(task.view,task.position);
    }

}
