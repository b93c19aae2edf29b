/*
 * Handles one countdown second. It decrements the shared count and shows it on the disabled
 * button; at zero it restores the label, stops the executor and re-enables the button.
 */
package com.velralio.businesstravel.modules.login.baseactivity;

class CountdownTick implements Runnable {
   
	final CountdownTask task;
	
	CountdownTick(CountdownTask task){
		this.task = task;
	}
	
	@Override
	public void run()
    {
        task.remainingSeconds--;
        // Sixty ticks reach zero; the first tick shows 59.
        if(task.remainingSeconds == 0)
        {
        	task.activity.getYzmButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
        	task.executor.shutdownNow();
        	task.activity.getYzmButton.setEnabled(true);
        } else
        {
        	task.activity.getYzmButton.setEnabled(false);
        	task.activity.getYzmButton.setText((new StringBuilder()).append("\u91CD\u53D1(").append(task.remainingSeconds).append(")").toString());
        }
    }
}
