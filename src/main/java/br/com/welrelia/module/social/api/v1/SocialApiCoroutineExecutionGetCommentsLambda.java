/*
 * Runs SocialApiCoroutineMapper.getComments as a suspend function whose only argument is the
 * continuation. The context, post id, order, expand, page and page size are captured at
 * construction. invoke clones them through create and runs the clone's invokeSuspend, which makes
 * the call and returns the page or the suspension marker.
 */
package br.com.welrelia.module.social.api.v1;

import android.content.Context;
import br.com.welrelia.module.social.api.model.Comment;
import br.com.welrelia.module.social.api.model.PaginationModel;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

final class SocialApiCoroutineExecutionGetCommentsLambda extends SuspendLambda implements Function1<Continuation<? super PaginationModel<Comment>>, Object> {
   /**
    * Resume point; a fresh instance starts at 0.
    */
   int label;
   final Context $this_getComments;
   final long $postId;
   final List<String> $order;
   final List<String> $expand;
   final int $page;
   final Integer $pageSize;

   public final Object invokeSuspend(Object $result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object value;
      // label 0: first run; label 1: resumed after the mapper call suspended
      switch(this.label) {
      case 0:
         ResultKt.throwOnFailure($result);
         SocialApiCoroutineMapper mapper = new SocialApiCoroutineMapper();
         Context context = this.$this_getComments;
         long postId = this.$postId;
         List<String> order = this.$order;
         List<String> expand = this.$expand;
         int page = this.$page;
         Integer pageSize = this.$pageSize;
         // Set before the call, so a resumption that arrives before getComments returns lands in
         // case 1 instead of calling it again.
         this.label = 1;
         value = mapper.getComments(context, postId, order, expand, page, pageSize, this);
         // The marker is passed up so the caller suspends too.
         if (value == suspended) {
            return suspended;
         }
         break;
      case 1:
         // On resumption the mapper's page arrives as $result; a failure is rethrown here, not
         // returned.
         ResultKt.throwOnFailure($result);
         value = $result;
         break;
      default:
         throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }

      return value;
   }

   public final Continuation<Unit> create(Continuation<?> completion) {
      // The clone gets every captured argument and the given completion, and its label starts at
      // 0.
      return (Continuation)(new SocialApiCoroutineExecutionGetCommentsLambda(this.$this_getComments, this.$postId, this.$order, this.$expand, this.$page, this.$pageSize, completion));
   }

   public final Object invoke(Continuation<? super PaginationModel<Comment>> completion) {
      // Each invoke runs on a new clone, so this instance can be invoked again later.
      return ((SocialApiCoroutineExecutionGetCommentsLambda)(Object)this.create(completion)).invokeSuspend(Unit.INSTANCE);
   }

   SocialApiCoroutineExecutionGetCommentsLambda(Context context, long postId, List<String> order, List<String> expand, int page, Integer pageSize, Continuation completion) {
      super(1, completion);
      this.$this_getComments = context;
      this.$postId = postId;
      this.$order = order;
      this.$expand = expand;
      this.$page = page;
      this.$pageSize = pageSize;
   }
}
