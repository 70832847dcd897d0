/*
 * Computes the value and tick sensitivity of a bull or bear contract from six numeric fields and
 * shows the outcome as text. The radio group's listener records the chosen type in rbType. The
 * submit handler parses the fields, builds a bullishBearish from them and writes its result()
 * string into txtTotalPL. bullishBearish prices the contract and asks the activity's
 * getMinTransPrice for tick sizes, and that method keeps its last tick in the shared minTransPrice
 * field between calls.
 */
package com.example.ken_yuen.bullishbearish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {
    RadioGroup rdbTypeGroup;
    RadioButton rdbBull,rdbBear;
    Button btnSubmit;
    EditText edtCurrentPrice, edtStrikePrice, edtCollectPrice, edtFinanceCharge, edtConvertRate, edtQty;
    TextView txtProfitLoss, txtTotalPL;
    /**
     * minTransPrice holds the last tick size chosen by getMinTransPrice and is returned again when
     * a price falls outside every band.
     */
    double sharePrice, minTransPrice;
    /**
     * Stays null until a radio button changes; the submit handler then treats it as Bull.
     */
    String rbType;
    double mcp, msp, mcp2, mfc, mcr, mqty;//current price, strike price, collect price, finance charge, convert rate, qty
    /**
     * Shows the total with grouping commas and exactly three decimals, e.g. 1234.5 becomes
     * 1,234.500.
     */
    DecimalFormat df = new DecimalFormat("#,##0.000");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rdbTypeGroup = (RadioGroup) findViewById(R.id.rdbTypeGroup);
        rdbBull = (RadioButton) findViewById(R.id.rdbBull);
        rdbBear = (RadioButton) findViewById(R.id.rdbBear);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        edtCurrentPrice = (EditText) findViewById(R.id.edtCurrentPrice);
        edtStrikePrice = (EditText) findViewById(R.id.edtStrikePrice);
        edtCollectPrice = (EditText) findViewById(R.id.edtCollectPrice);
        edtFinanceCharge = (EditText) findViewById(R.id.edtFinanceCharge);
        edtConvertRate = (EditText) findViewById(R.id.edtConvertRate);
        edtQty = (EditText) findViewById(R.id.edtQty);
        txtTotalPL = (TextView) findViewById(R.id.txtTotalPL);

        rdbTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try{
                    // Any check change that leaves the bull button unchecked records Bear.
                    if(rdbBull.isChecked()){
                        rbType = "Bull";
                    }else{
                        rbType = "Bear";
                    }
                }catch(Exception e){

                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(rbType==null)rbType="Bull";
                    // An empty or non-numeric field throws here, and the catch asks for numbers in
                    // place of the previous total.
                    mcp = Double.parseDouble(edtCurrentPrice.getText().toString().trim());
                    msp = Double.parseDouble(edtStrikePrice.getText().toString().trim());
                    mcp2 = Double.parseDouble(edtCollectPrice.getText().toString().trim());
                    mfc = Double.parseDouble(edtFinanceCharge.getText().toString().trim());
                    mcr = Double.parseDouble(edtConvertRate.getText().toString().trim());
                    mqty = Double.parseDouble(edtQty.getText().toString().trim());

                    // Each click builds a fresh calculator, so only rbType and minTransPrice carry
                    // over from an earlier submit.
                    bullishBearish bb = new bullishBearish(rbType,mcp,msp,mcp2,mfc,mcr,mqty);

                    txtTotalPL.setText(bb.result());
                }catch(Exception e){
                    txtTotalPL.setText("請在每一格輸入數字");

                }
            }
        });
    }

    class bullishBearish{
        String bullbearType;
        double currentPrice, strikePrice, collectPrice, financeCharge, convertRate, qty, bullbearPrice;
        String rst;

        public bullishBearish(String t, double cp, double sp, double cp2, double fc, double cr, double q){
            bullbearType = t;
            currentPrice = cp;
            strikePrice = sp;
            collectPrice = cp2;
            financeCharge = fc;
            convertRate = cr;
            qty = q;
        }

        /**
         * Gives the intrinsic value per contract, scaled by the finance charge taken as a
         * fraction. For a Bull with current 100, strike 90, convert rate 10 and charge 0.02, it
         * gives (10/10)*1.02 = 1.02. The value is also cached in bullbearPrice.
         */
        double getBullBearPrice(){
            if(bullbearType.equals("Bull")){//Calculate Bull Price
                bullbearPrice = ((currentPrice - strikePrice)/convertRate)*(1.0 + financeCharge);
            }else{//Calculate Bear Price
                bullbearPrice = ((strikePrice - currentPrice)/convertRate)*(1.0 + financeCharge);
            }
            return bullbearPrice;
        }

        /**
         * Gives how many contract ticks move per share tick. With the numbers above, the share
         * tick is 0.05 and the contract tick is 0.01, so 0.05/(10*0.01) = 0.5.
         */
        double getSensitive(){
            double shareTick = getMinTransPrice(currentPrice);
            double bullbearTick = getMinTransPrice(getBullBearPrice());
            return shareTick/(convertRate*bullbearTick);
        }

        /**
         * Builds three lines: the contract type, the total of price times qty formatted by df, and
         * the sensitivity printed without formatting. The wording follows the activity's rbType,
         * which holds the same value that was passed in as bullbearType.
         */
        String result(){
            double bbPrice = getBullBearPrice();
            double total = bbPrice*qty;
            double sen = getSensitive();
            String rbType2;
            if(rbType.equals("Bull")){
                rbType2 = "牛證";
            }else{
                rbType2="熊證";
            }
            rst="你買的是"+rbType2+"\n";
            rst+= "你賺了"+df.format(total)+"\n";
            rst+="正股每升一格, "+rbType2+(rbType.equals("Bull")?"就升":"就跌")+sen+"格";
            return rst;
        }
    }


    /**
     * Picks a tick size by price band, with every lower bound exclusive except the lowest. For
     * example, 100 falls in the over-20 band and gets 0.05. Prices below 0.01, negatives included,
     * match no band and return the stored value, which is 0.0 before any band has matched.
     */
    double getMinTransPrice(double sp){
        if(sp >9995){
            // above this price the previously stored tick size is kept
        }else if(sp>5000){
            minTransPrice = 5;
        }else if (sp>2000){
            minTransPrice = 2;
        }else if(sp>1000){
            minTransPrice = 1;
        }else if(sp>500){
            minTransPrice = 0.5;
        }else if(sp>200){
            minTransPrice = 0.2;
        }else if(sp>100){
            minTransPrice = 0.1;
        }else if(sp>20){
            minTransPrice = 0.05;
        }else if(sp>10){
            minTransPrice = 0.02;
        }else if(sp>0.5){
            minTransPrice = 0.01;
        }else if(sp>0.25){
            minTransPrice = 0.005;
        }else if(sp>=0.01){
            minTransPrice = 0.001;
        }
        return minTransPrice;
    }
}
