/*
 * Runs on the handler's thread after a failed load and shows the default icon, but only if the
 * ImageView is still tagged with the task's position.
 */
package tf56.wallet.adapter;

import tf56.wallet.AppResources;

class IconLoadFailure implements Runnable{

    final IconLoadTask task;

    IconLoadFailure(IconLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        if(null != task.view && task.view.getTag().equals(task.position))
            task.view.setImageResource(AppResources.DrawableIds.defaultBankIcon);
    }

}
