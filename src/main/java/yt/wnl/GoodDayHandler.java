/*
 * On a message whose what equals the calc button id, reads the start and end times from the form
 * and turns each into the DayVo for its date from Lunar.yueLiCalc, with calcHourGz and calcMk run
 * on it. The end day's year Gan and Zhi give the chart line and the 60-cycle offset; the start day
 * supplies the other inputs of the Sha, Lu, YiMa and GuiRen lookups. The HTML report is then
 * passed with the description text to Zr.build and shown in a message form. Any other message is
 * ignored.
 */
package yt.wnl;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import tw.ralrazo.Lunar;
import tw.ralrazo.Obb;
import tw.ralrazo.vo.DayVo;

import yt.zr.Zr;

import zr.LuMaGuiRen;

/**
 * 消息处理
 * 
 */
final class GoodDayHandler extends Handler {
  
  // 选择择吉日窗口
  final ChooseGoodDayForm form;
  
  
  /**
   * 构造函数
   */
  GoodDayHandler(ChooseGoodDayForm form) {
    this.form = form;
  }
  
  /**
   * 消息处理方法
   */
  @Override
  public void handleMessage(Message message) {
    if(message.what == R.id.calc_button) {
      
      //
      // 生成日期对象
      //
      TextView startTime = (TextView)form.findViewById(R.id.choosegd_start);
      Date startDate = form.parseTime(startTime.getText().toString());
      Calendar startTmpCal = Calendar.getInstance();
      startTmpCal.setTime(startDate);
      // Calendar.MONTH is 0-based, so +1 gives the month yueLiCalc takes; DAY_OF_MONTH - 1 turns
      // the day into an array index, e.g. the 5th is days[4].
      DayVo startDay = Lunar.yueLiCalc(startTmpCal.get(Calendar.YEAR),
          startTmpCal.get(Calendar.MONTH) + 1).days[startTmpCal.get(Calendar.DAY_OF_MONTH) - 1];
      startDay.calcHourGz(startTmpCal.get(Calendar.HOUR_OF_DAY));
      startDay.calcMk();
      
      //
      // 生成日期对象
      //
      TextView endTime = (TextView)form.findViewById(R.id.choosegd_end);
      Date endDate = form.parseTime(endTime.getText().toString());
      Calendar endTmpCal = Calendar.getInstance();
      endTmpCal.setTime(endDate);
      DayVo endDay = Lunar.yueLiCalc(endTmpCal.get(Calendar.YEAR),
          endTmpCal.get(Calendar.MONTH) + 1).days[endTmpCal.get(Calendar.DAY_OF_MONTH) - 1];
      endDay.calcHourGz(endTmpCal.get(Calendar.HOUR_OF_DAY));
      endDay.calcMk();
      
      
      //
      // 结果显示
      //
      StringBuilder sb = new StringBuilder();
      sb.append("<p><font color=\"#804000\">[").append(form.getString(R.string.cgd_force_report));
      sb.append("]：</font>");
      
      // 命式
      sb.append("<br/>").append(form.getString(R.string.cgd_ming_shi));
      // The chart line starts with the end day's year Gan and Zhi, then adds each pair from
      // getJiZhu, read as [Gan index, Zhi index].
      sb.append(Obb.Gan[endDay.yGan]).append(Obb.Zhi[endDay.yZhi]);
      
      int[][] dizhi_gans = LuMaGuiRen.getJiZhu(endDay.yGan, endDay.yZhi);
      for(int[] dizhi_gan : dizhi_gans) {
        sb.append(" ").append(Obb.Gan[dizhi_gan[0]]).append(Obb.Zhi[dizhi_gan[1]]);
      }
      
      // 人命煞
      sb.append("<br/>人命煞：");
      // This offset is built from the end day's year but is combined with start-day values in
      // every lookup below.
      int yAbs60JzIdx = LuMaGuiRen.getYearOffsetOf60Jz(endDay.yGan, endDay.yZhi);
      int[] rms = LuMaGuiRen.getRenMingSha(yAbs60JzIdx, startDay.getSzgz());
      for(int rm : rms) {
        // The lookups return 1-based palace numbers, hence the -1 when indexing the Gong9 tables;
        // e.g. palace 1 maps to index 0.
        sb.append(LuMaGuiRen.Gong9Directions[rm-1]).append(" ");
      }
      
      // 本命禄
      sb.append("<br/>本命禄：");
      int bmIdx = LuMaGuiRen.getBenMingLu(yAbs60JzIdx, startDay.yGan, startDay.yZhi) - 1;
      sb.append(LuMaGuiRen.Gong9Names[bmIdx]).append("宫");
      sb.append(LuMaGuiRen.Gong9Directions[bmIdx]);
      
      // 本命驿马
      sb.append("<br/>本命驿马：");
      // bmIdx is reused for YiMa only after the Lu palace has been written.
      bmIdx = LuMaGuiRen.getBenMingYiMa(yAbs60JzIdx, startDay.yGan, startDay.yZhi) - 1;
      sb.append(LuMaGuiRen.Gong9Names[bmIdx]).append("宫");
      sb.append(LuMaGuiRen.Gong9Directions[bmIdx]);
      
      // 本命贵人
      sb.append("<br/>本命贵人：");
      int[] b_gr9idx = LuMaGuiRen.getBenMingGuiRen(yAbs60JzIdx, startDay.yGan, startDay.yZhi);
      for (int i = 0; i < b_gr9idx.length; i++) {
        sb.append(LuMaGuiRen.Gong9Names[b_gr9idx[i] - 1]).append("宫");
        sb.append(LuMaGuiRen.Gong9Directions[b_gr9idx[i] - 1]).append(" ");
      }
      sb.append("</p>");
      
      TextView description = (TextView)form.findViewById(R.id.cgd_description);
      // The builder goes to Zr.build before toString, so the text shown next is whatever the
      // builder holds after that call.
      Zr.build(sb, endTmpCal, endDay, description.getText().toString(), "");
      
      MsgForm.show(form, R.string.cgd_force_report, sb.toString(), true);
    }
    
  }

}
