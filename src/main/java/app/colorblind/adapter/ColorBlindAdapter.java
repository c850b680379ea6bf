/*
 * Runs a twelve-page ViewPager2 colour-vision test in which each page shows a plate image and up
 * to three answer labels, but only the page at currentPage is bound with a live question.
 * prepareQuestion picks the next question's test type from the answers in answeredQuestions, and
 * bindAnswers fills the page from currentQuestion. onAnswerClicked records the choice, appends the
 * question, then advances currentPage and rebinds, which calls prepareQuestion again. After the
 * twelfth answer it saves the scores, posts an event to the activity and opens the result screen.
 * currentPage and answeredQuestions are shared state and stay in step, because the page only
 * advances after an answer is added.
 */
package app.colorblind.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.colorBlind.ColorBlindActivity;
import com.raldator.pocketmedical.colorBlind.ColorBlindResultActivity;
import com.raldator.pocketmedical.colorBlind.manager.TestManager;
import com.raldator.pocketmedical.util.DataDB;
import com.bumptech.glide.Glide;
import com.ngx.vtojv.epsg.R;

import app.colorblind.model.ColorBlindQuestion;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Random;

public class ColorBlindAdapter extends RecyclerView.Adapter {
    /**
     * The pager that holds this adapter; onAnswerClicked moves it forward after each recorded
     * answer.
     */
    public ViewPager2 viewPager;

    /**
     * Index of the page that holds the live question. It starts at 0 and rises by one per recorded
     * answer, so it equals answeredQuestions.size() until the test ends.
     */
    public int currentPage = 0;

    /**
     * 当前的题目
     */
    public ColorBlindQuestion currentQuestion;

    /**
     * Answered questions in the order they were answered, each with its selectedAnswer set.
     * prepareQuestion reads indexes 0 to 7, 8 and 9 by position, so this order must be kept.
     */
    public ArrayList<ColorBlindQuestion> answeredQuestions = new ArrayList<>();

    public ColorBlindAdapter(ColorBlindActivity activity, ViewPager2 viewPager) {
        this.viewPager = viewPager;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Fixed at twelve pages, matching the twelve answers after which onAnswerClicked ends the
        // test.
        return 12;
    }

    /**
     * 准备下一个题目信息
     */
    public final void prepareQuestion() {
        // 准备第一题
        if (answeredQuestions.size() <= 0) {
            // Only the test type is chosen here; TestManager also receives the answered list when
            // it produces the question.
            currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_RG,
                    answeredQuestions);
            return;
        }

        // 前8题都出红绿类型
        if (answeredQuestions.size() < 8) {
            currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_RG,
                    answeredQuestions);
            return;
        }

        // 前8题中有不正常的答案，继续出红绿类型
        boolean abnormalInFirstEight = false;
        // Runs only once eight answers exist. Any first-eight answer whose type is not n keeps
        // every later question red-green. getSelectedAnswer() is non-null here, because
        // onAnswerClicked sets it before adding the question.
        for (int i = 0; i < 8; i++) {
            ColorBlindQuestion question = answeredQuestions.get(i);
            if (question.getSelectedAnswer().getType() != TestManager.ColorBlindnessType.ColorBlindnessType_n) {
                abnormalInFirstEight = true;
            }
        }
        if (abnormalInFirstEight) {
            currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_RG,
                    answeredQuestions);
            return;
        }

        // Reached only when all of the first eight answers are n. With nine answers the tenth
        // question is G; with ten or more, indexes 8 and 9 decide. Example: an abnormal ninth (R)
        // and a normal tenth (G) give R for the eleventh and G for the twelfth. If both are
        // normal, the eleventh is p, and the same check gives p again for the twelfth.
        if (answeredQuestions.size() >= 9) {
            if (answeredQuestions.size() >= 10) {
                ColorBlindQuestion ninthQuestion = answeredQuestions.get(8);
                ColorBlindQuestion tenthQuestion = answeredQuestions.get(9);
                boolean abnormalInNinthOrTenth = true;
                if (ninthQuestion.getSelectedAnswer().getType() == TestManager.ColorBlindnessType.ColorBlindnessType_n
                        && tenthQuestion.getSelectedAnswer().getType() == TestManager.ColorBlindnessType.ColorBlindnessType_n) {
                    abnormalInNinthOrTenth = false;
                }

                // 第9、10题都正常时出p类型
                if (!abnormalInNinthOrTenth) {
                    currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_p,
                            answeredQuestions);
                    return;
                }

                // The ninth or tenth answer was abnormal: the eleventh question is R and the
                // twelfth is G.
                if (answeredQuestions.size() < 11) {
                    currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_R,
                            answeredQuestions);
                    return;
                }
                if (answeredQuestions.size() < 12) {
                    currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_G,
                            answeredQuestions);
                    return;
                }
                // With twelve or more answers and an abnormal ninth or tenth, the type falls back
                // to p.
                currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_p,
                        answeredQuestions);
            } else {
                // 第十题都直接返回G
                currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_G,
                        answeredQuestions);
            }
            return;
        }

        // 前8题都正常时，第9题出R类型
        currentQuestion = new TestManager().getQuestion(TestManager.ColorBlindnessTestType.ColorBlindnessTestType_R,
                answeredQuestions);
        return;

    }

    /**
     * The owning activity supplies resources, the Glide context, progress updates and navigation
     * to the result screen.
     */
    public ColorBlindActivity activity;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page uses the same card layout, and AnswerViewHolder looks up its views once.
        return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_test_card,parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
        viewHolder.bindPosition(position);
        // Only the current page gets a question; other pages stay as inflated.
        // notifyDataSetChanged runs after currentPage has advanced, so the newly current page
        // prepares its question from the updated answer list.
        if (position == currentPage) {
            prepareQuestion();
            bindAnswers(viewHolder);
        }
    }

    /**
     * 绑定答案，及题目
     * @param viewHolder
     */
    public final void bindAnswers(AnswerViewHolder viewHolder) {
        // 设置背景
        viewHolder.firstAnswerText.setBackground(activity.getResources().getDrawable(R.drawable.background_colorblind_anwer_first));
        // All backgrounds are reset on each bind, because the two-answer branch below gives the
        // third label the second label's background; without the reset, a reused holder would keep
        // it.
        viewHolder.secondAnswerText.setBackground(activity.getResources().getDrawable(R.drawable.background_colorblind_anwer_second));
        viewHolder.thirdAnswerText.setBackground(activity.getResources().getDrawable(R.drawable.background_colorblind_anwer_third));

        // 加载图片
        Glide.with(activity).load("file:///android_asset/" + currentQuestion.getImageId() + ".png").into(viewHolder.answerImage);

       //随机排列答案
        int start = new Random().nextInt() % 2;  //确定第一，二个标签对应的答案
        // nextInt() may be negative, so the remainder is -1, 0 or 1, and any nonzero value takes
        // the swapped order. Example: nextInt() = -7 gives -1, so the first label shows answer 1
        // and the second shows answer 0.
        if (start == 0) {
            //0和1
            viewHolder.firstAnswerText.setTag(0);
            // Each tag is an index into currentQuestion.getAnswers(). It sets both the label's
            // text and the answer that a click on that label records.
            viewHolder.secondAnswerText.setTag(1);
        } else {
            //1和0
            viewHolder.firstAnswerText.setTag(1);
            viewHolder.secondAnswerText.setTag(0);
        }
        //2最后
        viewHolder.thirdAnswerText.setTag(2);

        //只有两个答案时隐藏第二个标签
        if (currentQuestion.getAnswers().size() < 3) {
            // With two answers, the visible labels are the first and the third. The third takes
            // the second's tag, so together they show indexes 0 and 1 in the random order, and it
            // borrows the second's background. hiddenImage is hidden along with the second label.
            viewHolder.secondAnswerText.setVisibility(View.GONE);
            viewHolder.hiddenImage.setVisibility(View.GONE);
            viewHolder.thirdAnswerText.setTag(viewHolder.secondAnswerText.getTag());
            viewHolder.thirdAnswerText.setBackground(activity.getResources().getDrawable(R.drawable.background_colorblind_anwer_second));
        } else {
            // Visibility is set back explicitly because a reused holder may have been hidden by an
            // earlier two-answer question.
            viewHolder.secondAnswerText.setVisibility(View.VISIBLE);
            viewHolder.hiddenImage.setVisibility(View.VISIBLE);
            viewHolder.secondAnswerText.setText(currentQuestion.getAnswers().get((int) viewHolder.secondAnswerText.getTag()).getTitle());
        }

        //############标签初值赋完#######################################
        viewHolder.firstAnswerText.setText(currentQuestion.getAnswers().get((int) viewHolder.firstAnswerText.getTag()).getTitle());
        // The text is set after the tag swap above, so the third label shows the answer its final
        // tag points to.
        viewHolder.thirdAnswerText.setText(currentQuestion.getAnswers().get((int) viewHolder.thirdAnswerText.getTag()).getTitle());

        //标签的点击事件
        viewHolder.firstAnswerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three labels share onAnswerClicked; the clicked view's tag chooses the
                // answer.
                onAnswerClicked(view);
            }
        });
        viewHolder.secondAnswerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnswerClicked(view);
            }
        });
        viewHolder.thirdAnswerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnswerClicked(view);
            }
        });
    }

    public final void onAnswerClicked(View view) {
        // Click throttling is checked first, before any question state is read.
        if (BaseActivity.isFastClick()) {
            return;
        }
        //保证答案可用
        if ((int) view.getTag() >= currentQuestion.getAnswers().size()) {
            return;
        }
        //避免重复点击
        if (currentQuestion.getSelectedAnswer() != null) {
            return;
        }

        //保存答案，可以去下一题
        currentQuestion.setSelectedAnswer(currentQuestion.getAnswers().get((int) view.getTag()));  // 记录所选答案
        // The answer is stored on the question before it is added, which keeps the rule
        // prepareQuestion depends on. A second click on the same question then stops at the
        // selectedAnswer check.
        answeredQuestions.add(currentQuestion);

        // Twelve matches getItemCount, so the last page ends the test instead of advancing. Scores
        // are saved through Realm's default instance, the activity is posted event 1, and the
        // result activity replaces this one.
        if (answeredQuestions.size() == 12) {    //去结果页面
            DataDB.save_color_blind_data(Realm.getDefaultInstance(), TestManager.getScore(answeredQuestions, 0),
                    TestManager.getScore(answeredQuestions, 1),
                    TestManager.getResultCode(TestManager.getResultType(answeredQuestions)),
                    false, false, false, false, false);
            activity.postEvent(1);

            Intent intent = new Intent(activity, ColorBlindResultActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        //修改页码,刷新列表
        activity.updateProgress(answeredQuestions);
        // currentPage must rise before notifyDataSetChanged so that the rebind prepares the
        // question on the next page; setCurrentItem then scrolls the pager to it. updateProgress
        // already sees the list with the new answer in it.
        currentPage++;
        notifyDataSetChanged();
        viewPager.setCurrentItem(currentPage);
    }


    /**
     * Caches the card's plate image and three answer labels; hiddenImage is shown or hidden
     * together with the second label.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        public ImageView answerImage, hiddenImage;
        public TextView firstAnswerText, secondAnswerText, thirdAnswerText;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            answerImage = itemView.findViewById(R.id.anwer_img);
            hiddenImage = itemView.findViewById(R.id.hidden_third_text_img);
            firstAnswerText = itemView.findViewById(R.id.anwer_first_text);
            secondAnswerText = itemView.findViewById(R.id.anwer_second_text);
            thirdAnswerText = itemView.findViewById(R.id.anwer_third_text);
        }

        /**
         * The body is empty, so pages other than the current one receive no content.
         */
        public void bindPosition(int position) {
            //绑定第position条数据 暂时不用

        }

    }


}
