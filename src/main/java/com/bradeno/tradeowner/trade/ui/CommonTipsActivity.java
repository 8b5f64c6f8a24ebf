/*
 * Edits the remark text for a trade and keeps a per-operator history of remark phrases, shown in a
 * grid as choices. initData seeds that history with TradeOptions.tradeRemarkOptions when it is
 * empty, fills the editor from the "selectcommontips" extra and binds the history to the grid. On
 * OK the text is cleaned, and each phrase between full-width commas is saved back into history
 * through DriverDataManager. The whole text is then returned under "value" with result code 1.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.trade.adapter.TypeLengthAdapter;
import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.tradeowner.trade.options.TradeOptions;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注信息界面
 *
 */
public class CommonTipsActivity extends BaseActivity implements View.OnClickListener
{

    private LJTitleBar titleBar;

    private TypeLengthAdapter adapter = null;
    
    private GridView gridView = null;

    
    private TextView okView = null;
    
    private String selectedTips = null;
    
    /**
     * Operator id read once when the activity is built; every history load and save is keyed by
     * it.
     */
    private String operId = BradenoCommUtil.getOperId();

    EditText editText;
    
    TextView countView;
    
    List<String> tips = new ArrayList<String>();
    
    static int MAX_LENGTH = 80;

    int maxLength = MAX_LENGTH;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_tips);
        initTitle();
        initView();
        initData();
    }


    @Override
    protected void initTitle()
    {
        titleBar = (LJTitleBar)findViewById(R.id.commontips_title);
        titleBar.setActionText("备注信息");
    }


    @Override
    protected void initView()
    {
        okView = (TextView)findView(R.id.commontips_ok);
        gridView = (GridView)findView(R.id.lv_typeorlenght_list);
        editText = (EditText)findView(R.id.commontips_edit);
        editText.addTextChangedListener(textWatcher);
        okView.setOnClickListener(this);
        countView = (TextView)findView(R.id.commontips_count);
    }


    @Override
    protected void initData()
    {
        // Seeding is skipped once AppConstants.isRunning is set, which happens right after
        // seeding; a null history list also skips it.
        if(!AppConstants.isRunning)
        {
            List<String> tipsList = loadTips(operId);
            if(tipsList!=null&&tipsList.size()==0)
            {
            	for (int i = 0; i < TradeOptions.tradeRemarkOptions.length; i++)
            	{
					String tips = TradeOptions.tradeRemarkOptions[i];
					// Each seeded phrase is stamped with the current time, so several phrases may
					// share the same value.
					String time = System.currentTimeMillis() + "";
					saveTip(tips, operId, time);
				}	
            	AppConstants.isRunning = true;
            }
        }
            
        
        Intent intent = getIntent();
        selectedTips =  intent.getStringExtra("selectcommontips");
        editText.setText(selectedTips);
        
        // Moves the cursor to the end of the prefilled text; this is skipped when no extra was
        // passed.
        if (selectedTips != null)
        {
            editText
                .setSelection(selectedTips.length());
        }
        

        // Loaded again after seeding so the grid also shows the phrases just saved.
        tips = loadTips(operId);
        adapter = new TypeLengthAdapter(this, tips);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CommonTipsItemClickListener(this));
    }
    
    /**
     * 文字变化监听
     */
    private TextWatcher textWatcher = new CommonTipsTextWatcher(this);

    /**
     * 按中文逗号拆分输入的文本
     */
    private String[] splitTips(String tips)
    {
    	String [] res= null;
    	// Splits on the full-width comma only, so "准时，轻放" gives two phrases while text joined by
    	// an ASCII comma stays one phrase.
    	res = tips.split("，");
    	if(res==null)
    	{
    		return null;
    	}
    	return res;
    }
    
    private List<String> loadTips(String operId)
    {
    	return DriverDataManager.getInstance().loadHistoryList(this, operId);
    }
    
    private void saveTip(String content, String operId, String time)
    {
    	DriverDataManager.getInstance().saveHistory(this, content, operId, time);
    }
    

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        

            case R.id.commontips_ok:
            	
                String tips = editText.getText().toString().trim();
                // Non-empty text that fails AppUtil.isPairedContent is treated as containing
                // emoji; a toast is shown and the screen stays open.
                if (!TextUtils.isEmpty(tips) && !AppUtil.isPairedContent(tips))
                {
                    AppUtil.showToast(CommonTipsActivity.this, "暂不支持表情输入哦");
                    break;

                }

                // Removes apostrophes and then every whitespace character, inner spaces included,
                // so " 准时 ，到 " becomes "准时，到".
                tips = tips.replaceAll("\\'", "");
                tips = tips.replaceAll("\\s*", "");
                
                Intent intent = new Intent();
                
                //如果为空字符串则返回空字符串 
                if(tips.equals(""))
                {
                	// Text that is empty, whether as typed or after cleaning, still returns code 1
                	// with an empty value and saves nothing to history.
                	intent.putExtra("value", "");
                    setResult(1, intent);
                    finish();
                    break;
                }

                
                String [] temps = splitTips(tips);
                if(temps != null)
                {
                	// Each phrase is saved separately, so for "准时，到" the history gets "准时" and
                	// "到".
                	for (String temp : temps) {
                		String time = System.currentTimeMillis() + "";
                		saveTip(temp, operId, time);
    				}
                }

                // The full cleaned text is returned, not the separate phrases.
                if (!TextUtils.isEmpty(tips))
                {
                    intent.putExtra("value", tips);
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }

}
