/*
 * Shows an inbox message on a map. It loads data through three use cases, turns the returned
 * shapes into overlays, markers and camera moves, and hides the loading indicator at the end.
 * attach must run before any load call, because each load adds its subscription to the
 * CompositeDisposable, and getDisposable throws while that is unset. Data flows from loadMapInfo
 * (or, if it fails, ErrorHandler's fallback to fetchPublicMessage or executeUpdate) into
 * showShapes and then renderShapes. renderShapes resets and refills the shared polygonOptions,
 * shapeBounds, pointLatLng and circleOverlay, which the camera methods read afterward. The view
 * field can be null, and each view call checks it first.
 */
package app.inbox3;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.mysmart911.data.api.exception.InboxException;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMapInfoModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageDetailModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeCentroidModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeModel;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import app.permissions.PermissionStatusChecker;

import error.ErrorMessageMapper;

import inbox.MapView2;

import kotlin.Unit;

import location.permission.LocationPermissionStatus;

import com.google.android.gms.maps.model.Circle;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InboxPresenter implements BasePresenter {
   /**
    * This is set by attach through setDisposable and read only through getDisposable, which throws
    * while it is still null.
    */
   public CompositeDisposable disposable;
   private MapView2 view;
   private final UseCase updateInboxMessageUseCase;
   private final UseCase getPublicMessageUseCase;
   private final UseCase getMapInfoUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   private final PermissionStatusChecker permissionStateManager;
   /**
    * Collects the points of every polygon and approximated circle ring in the current render.
    * renderShapes clears it first, and moveCameraForShapes fits the camera to all of these points.
    */
   private final PolygonOptions polygonOptions;
   /**
    * This is the last-resort camera zoom. It starts at 13 and is reset from the shape count by
    * updateZoomLevel before each render.
    */
   private float zoomLevel;
   /**
    * circleOverlay, shapeBounds and pointLatLng hold results from the latest render and are nulled
    * at its start. The camera methods prefer shapeBounds, then pointLatLng with a radius-based
    * zoom, then zoomLevel.
    */
   private Circle circleOverlay;
   private LatLngBounds shapeBounds;
   private LatLng pointLatLng;

   /**
    * Each dependency must be non-null or checkNotNullParameter throws. The view is not set here,
    * only in attach or setView.
    */
   public InboxPresenter(UseCase updateInboxMessageUseCase, UseCase getPublicMessageUseCase, UseCase getMapInfoUseCase, ErrorMessageMapper errorMessageFactory, PermissionStatusChecker permissionStateManager) {
      Intrinsics.checkNotNullParameter(updateInboxMessageUseCase, "updateInboxMessageUseCase");
      Intrinsics.checkNotNullParameter(getPublicMessageUseCase, "getPublicMessageUseCase");
      Intrinsics.checkNotNullParameter(getMapInfoUseCase, "getMapInfoUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      Intrinsics.checkNotNullParameter(permissionStateManager, "permissionStateManager");
      this.updateInboxMessageUseCase = updateInboxMessageUseCase;
      this.getPublicMessageUseCase = getPublicMessageUseCase;
      this.getMapInfoUseCase = getMapInfoUseCase;
      this.errorMessageFactory = errorMessageFactory;
      this.permissionStateManager = permissionStateManager;
      this.zoomLevel = 13.0F;
      this.polygonOptions = new PolygonOptions();
   }

   /**
    * A non-empty list sets the zoom before rendering, because the camera fallback inside
    * renderShapes reads it, and then clears any selection. A null or empty list clears the map and
    * hides loading instead.
    */
   private final void showShapes(List shapes, InboxShapeCentroidModel mainCentriod, String title) {
      if (shapes != null && !shapes.isEmpty()) {
         this.updateZoomLevel(shapes);
         this.renderShapes(shapes, mainCentriod, title);
         MapView2 mapView = this.view;
         if (mapView != null) {
            mapView.clearSelection();
         }

      } else {
         MapView2 mapView = this.view;
         if (mapView != null) {
            mapView.clearMap();
            ((BaseView)mapView).renderHideLoading();
         }

      }
   }

   /**
    * Returns the smallest bounds holding every point. For example, points (0,0), (1,2) and (2,1)
    * give southwest (0,0) and northeast (2,2).
    */
   private final LatLngBounds computeBounds(List points) {
      LatLngBounds.Builder builder = LatLngBounds.builder();
      Intrinsics.checkNotNullExpressionValue(builder, "builder(...)");
      // Fewer than three points do not form a polygon, so no bounds are returned for them.
      if (points.size() >= 3) {
         for (LatLng point : (List<LatLng>) points) {
            builder.include(point);
         }
      } else {
         return null;
      }

      LatLngBounds bounds = builder.build();
      Intrinsics.checkNotNullExpressionValue(bounds, "build(...)");
      return bounds;
   }

   private final void updateZoomLevel(List shapes) {
      // More shapes give a wider view: one shape gives 13, two or three give 10, and four or more
      // give 8.
      this.zoomLevel = shapes.size() >= 4 ? 8.0F : (shapes.size() >= 2 ? 10.0F : 13.0F);
   }

   // Approximates a circle of the given radius in meters around the center point
   private final List makeCirclePoints(LatLng centerPoint, double radius) {
      List polygonPoints = (List)(new ArrayList());
      double centerLat = centerPoint.latitude * Math.PI / (double)180.0F;
      double centerLng = centerPoint.longitude * Math.PI / (double)180.0F;
      // Dividing the radius by 6378100, the earth's radius in meters, turns it into an angle in
      // radians; for example, 637.81 m gives 0.0001.
      double angularDistance = radius / (double)6378100.0F;

      // The angle steps by 0.3 rad from 0 while it stays at most 2π, so every call yields 21
      // points (0, 0.3, …, 6.0).
      for(double i = (double)0.0F; i <= Math.PI * 2D; i += 0.3) {
         double pointLat = centerLat + angularDistance * Math.sin(i);
         // Dividing the longitude offset by cos(latitude) widens it away from the equator, so the
         // ring stays roughly round on the ground.
         double pointLng = centerLng + angularDistance * Math.cos(i) / Math.cos(centerLat);
         polygonPoints.add(new LatLng(pointLat * (double)180.0F / Math.PI, pointLng * (double)180.0F / Math.PI));
      }

      return polygonPoints;
   }

   /**
    * Adds the circle's approximated ring to polygonOptions so that the final camera fit covers the
    * circle as well as the polygons.
    */
   private final void addCirclePoints(LatLng point, double radius) {
      List circlePoints = this.makeCirclePoints(point, radius);
      if (!circlePoints.isEmpty()) {
         this.polygonOptions.addAll((Iterable)circlePoints);
      }

   }

   /**
    * Resets all state from the previous render, then draws each shape and positions the camera.
    * Shapes of type "NONE" are skipped entirely. An unrecognised type draws nothing but still gets
    * the marker and camera step. POINT and CIRCLE share one path, and POLYGON shapes are drawn by
    * their list index.
    */
   private final void renderShapes(List shapes, InboxShapeCentroidModel mainCentriod, String title) {
      this.polygonOptions.getPoints().clear();
      this.shapeBounds = null;
      this.pointLatLng = null;
      this.circleOverlay = null;
      int size = shapes.size();

      for(int i = 0; i < size; ++i) {
         String type;
         if (!Intrinsics.areEqual(type = ((InboxShapeModel)shapes.get(i)).getType(), "NONE")) {
            LatLng latLng = new LatLng(((InboxShapeModel)shapes.get(i)).getCentroid().getLat(), ((InboxShapeModel)shapes.get(i)).getCentroid().getLng());
            shapeSwitch: {
               // Switching on hashCode, then calling equals in each case, matches the type string
               // exactly. A different string with the same hash leaves shapeSwitch without drawing
               // anything.
               switch(type.hashCode()) {
               case 76307824:
                  if (!type.equals("POINT")) {
                     break shapeSwitch;
                  }
                  break;
               case 320463130:
                  if (type.equals("POLYGON")) {
                     List coordinates = this.toLatLngList(((InboxShapeModel)shapes.get(i)).getCoordinates());
                     // Only a non-null, non-empty coordinate list is drawn. Each polygon
                     // overwrites shapeBounds, so it holds the last polygon's bounds, or null when
                     // that polygon has fewer than three points.
                     if ((coordinates == null || coordinates.isEmpty()) ^ true) {
                        this.shapeBounds = this.computeBounds(coordinates);
                        this.polygonOptions.addAll((Iterable)coordinates);
                        MapView2 mapView = this.view;
                        if (mapView != null) {
                           mapView.drawShape((InboxShapeModel)shapes.get(i), i);
                        }
                     }
                  }
                  break shapeSwitch;
               case 1988079824:
                  if (!type.equals("CIRCLE")) {
                     break shapeSwitch;
                  }
                  break;
               default:
                  break shapeSwitch;
               }

               // Only POINT and CIRCLE reach this point. Each one replaces pointLatLng and
               // circleOverlay, so the last such shape wins, while its ring points add to
               // polygonOptions.
               this.pointLatLng = latLng;
               double radius = ((InboxShapeModel)shapes.get(i)).getRadius();
               MapView2 circleView = this.view;
               this.circleOverlay = circleView != null ? circleView.addCircle(latLng, radius, i) : null;
               this.addCirclePoints(latLng, radius);
            }

            Unit moved;
            // With a main centroid, the marker and camera use that centroid through
            // moveCameraForShapes. Without one, each shape gets a marker at its own centroid, and
            // moveCameraForLast handles the camera.
            if (mainCentriod != null) {
               LatLng centroid = new LatLng(mainCentriod.getLat(), mainCentriod.getLng());
               this.moveCameraForShapes(shapes, i, centroid, title);
               moved = Unit.INSTANCE;
            } else {
               moved = null;
            }

            if (moved == null) {
               MapView2 markerView = this.view;
               if (markerView != null) {
                  markerView.addMarker(latLng, title);
               }

               this.moveCameraForLast(shapes, i, latLng);
            }
         }
      }

      // Loading is hidden after the loop even when every shape was skipped.
      BaseView baseView = (BaseView)this.view;
      if (baseView != null) {
         baseView.renderHideLoading();
      }

   }

   /**
    * component1 becomes the longitude and component2 the latitude of each LatLng. An empty input
    * returns null rather than an empty list.
    */
   private final List toLatLngList(List centroids) {
      if (!centroids.isEmpty()) {
         List latLngs = new ArrayList();
         for (InboxShapeCentroidModel it : (List<InboxShapeCentroidModel>) centroids) {
            double lng = it.component1();
            double lat = it.component2();
            latLngs.add(new LatLng(lat, lng));
         }

         return latLngs;
      }

      return null;
   }

   // Derives a zoom level from the circle radius
   private final float computeZoom(Circle mCircleOverlay) {
      // Each doubling of the radius lowers the zoom by one from 16 at 300 m, and the result is
      // truncated to an int. For example, 600 m gives 15, and 1000 m gives 16 − log2(3.33) ≈
      // 14.26, which becomes 14. With no circle the zoom is 16.
      return mCircleOverlay != null ? (int)(16.0 - Math.log(mCircleOverlay.getRadius() / (double)300) / Math.log((double)2.0F)) : 16;
   }

   /**
    * For a single shape, this adds the marker and moves the camera using the first of these that
    * applies: shapeBounds, the centroid zoomed by circle radius when pointLatLng is set, or
    * zoomLevel. For several shapes, it acts only at the last index.
    */
   private final void moveCameraForShapes(List shapes, int index, LatLng point, String title) {
      if (shapes.size() == 1) {
         MapView2 mapView = this.view;
         if (mapView != null) {
            mapView.addMarker(point, title);
         }

         Unit result;
         if (this.shapeBounds != null) {
            LatLngBounds bounds = this.shapeBounds;
            MapView2 boundsView = this.view;
            if (boundsView != null) {
               boundsView.moveToBounds(bounds);
               result = Unit.INSTANCE;
            } else {
               result = null;
            }

            // A null view leaves result null and falls through, but every later step also needs
            // the view, so nothing happens.
            if (result != null) {
               return;
            }
         }

         if (this.pointLatLng != null) {
            mapView = this.view;
            if (mapView != null) {
               mapView.moveCamera(point, this.computeZoom(this.circleOverlay));
               result = Unit.INSTANCE;
            } else {
               result = null;
            }

            if (result != null) {
               return;
            }
         }

         mapView = this.view;
         if (mapView != null) {
            mapView.moveCamera(point, this.zoomLevel);
            result = Unit.INSTANCE;
         }
      } else if (shapes.size() - index <= 1) {
         MapView2 markerView = this.view;
         if (markerView != null) {
            markerView.addMarker(point, title);
         }

         // The bounds cover every polygon vertex and circle ring point gathered in this render.
         LatLngBounds.Builder builder = LatLngBounds.builder();
         Intrinsics.checkNotNullExpressionValue(builder, "builder(...)");
         for (LatLng polygonPoint : this.polygonOptions.getPoints()) {
            builder.include(polygonPoint);
         }

         LatLngBounds bounds = builder.build();
         Intrinsics.checkNotNullExpressionValue(bounds, "build(...)");
         MapView2 boundsView = this.view;
         if (boundsView != null) {
            boundsView.moveToBounds(bounds);
         }

      }
   }

   /**
    * This is the camera step used when there is no main centroid, and it runs only for the last
    * shape. It tries shapeBounds, then pointLatLng with the radius zoom, then the given point at
    * zoomLevel, and never fits to all gathered points.
    */
   private final void moveCameraForLast(List shapes, int index, LatLng point) {
      if (shapes.size() - index <= 1) {
         MapView2 mapView;
         Unit result;
         if (this.shapeBounds != null) {
            LatLngBounds bounds = this.shapeBounds;
            mapView = this.view;
            if (mapView != null) {
               mapView.moveToBounds(bounds);
               result = Unit.INSTANCE;
            } else {
               result = null;
            }

            if (result != null) {
               return;
            }
         }

         LatLng center = this.pointLatLng;
         if (center != null) {
            mapView = this.view;
            if (mapView != null) {
               mapView.moveCamera(center, this.computeZoom(this.circleOverlay));
               result = Unit.INSTANCE;
            } else {
               result = null;
            }

            if (result != null) {
               return;
            }
         }

         mapView = this.view;
         if (mapView != null) {
            mapView.moveCamera(point, this.zoomLevel);
            result = Unit.INSTANCE;
         }
      }

   }

   /**
    * Renders the message returned by the update or public-message request. A null message shows
    * the default error mapped from an InboxException. Loading is hidden in both cases, even after
    * showShapes has already hidden it.
    */
   private final void showMessageDetail(InboxMessageDetailModel messageDetails) {
      BaseView baseView = (BaseView)this.view;
      if (baseView != null) {
         InboxMessageModel message = messageDetails.getInboxMsgResponse().getMsg();
         if (message != null) {
            this.showShapes(message.getShapes(), message.getMainCentroid(), message.getTitle());
         } else {
            baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, (Throwable)(new InboxException()), false, 2, (Object)null));
         }

         baseView.renderHideLoading();
      }

   }

   @Override
   public CompositeDisposable getDisposable() {
      // This throws UninitializedPropertyAccessException until attach or setDisposable has run, so
      // every load call depends on attach having run first.
      CompositeDisposable current = this.disposable;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("disposable");
      }

      return current;
   }

   @Override
   public void attach(BaseView view, CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      // The cast means a BaseView that is not a MapView2 throws ClassCastException here.
      this.view = (MapView2)view;
      this.setDisposable(disposable);
   }

   public void setDisposable(CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public void release() {
      BasePresenter.PresenterDefaults.dispose(this);
   }

   public final MapView2 getView() {
      return this.view;
   }

   public final void setView(MapView2 view) {
      this.view = view;
   }

   public final void checkLocationPermission() {
      String permissionState = this.permissionStateManager.checkPermission("location_permission");
      LocationPermissionStatus.LocationPermissionValues values = LocationPermissionStatus.values;
      // Only the granted or in-app-use-only state enables the my-location layer. Any other state,
      // including null, disables it.
      if (Intrinsics.areEqual(permissionState, values.getGranted()) || Intrinsics.areEqual(permissionState, values.getInAppUseOnly())) {
         MapView2 mapView = this.view;
         if (mapView != null) {
            mapView.setMyLocationEnabled(true);
         }
      } else {
         MapView2 mapView = this.view;
         if (mapView != null) {
            mapView.setMyLocationEnabled(false);
         }
      }

   }

   /**
    * Shows loading, runs the update with the model and renders the returned detail. On error it
    * hides loading and shows the mapped error. This method is package-private, and ErrorHandler
    * calls it as a fallback.
    */
   final void executeUpdate(UpdateInboxMessageModel updateModel) {
      BaseView baseView = (BaseView)this.view;
      if (baseView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(baseView, 0, 1, (Object)null);
      }

      this.getDisposable().add(this.updateInboxMessageUseCase.execute((Object)updateModel).subscribe((Consumer)(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            InboxMessageDetailModel data = (InboxMessageDetailModel)it;
            InboxPresenter.this.showMessageDetail(data);
         }
      }), (Consumer)(new Consumer() {
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The view is read again inside each callback, so a view replaced or cleared before
            // the result arrives is the one used.
            BaseView errorView = (BaseView)InboxPresenter.this.getView();
            if (errorView != null) {
               errorView.renderHideLoading();
            }

            errorView = (BaseView)InboxPresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(InboxPresenter.this.errorMessageFactory, it, false, 2, (Object)null));
            }

         }

         // This is the untyped Consumer entry point; it casts to Throwable before delegating.
         @Override
         public void accept(Object o) {
            this.accept((Throwable)o);
         }
      })));
   }

   /**
    * Follows the same flow as executeUpdate, but the use case receives the group id passed in by
    * ErrorHandler.
    */
   final void fetchPublicMessage(String messageID) {
      BaseView baseView = (BaseView)this.view;
      if (baseView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(baseView, 0, 1, (Object)null);
      }

      this.getDisposable().add(this.getPublicMessageUseCase.execute((Object)messageID).subscribe((Consumer)(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            InboxMessageDetailModel data = (InboxMessageDetailModel)it;
            InboxPresenter.this.showMessageDetail(data);
         }
      }), (Consumer)(new Consumer() {
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView errorView = (BaseView)InboxPresenter.this.getView();
            if (errorView != null) {
               errorView.renderHideLoading();
            }

            errorView = (BaseView)InboxPresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(InboxPresenter.this.errorMessageFactory, it, false, 2, (Object)null));
            }

         }

         @Override
         public void accept(Object o) {
            this.accept((Throwable)o);
         }
      })));
   }

   /**
    * Requests map info with Unit as input and renders its shapes directly. The update model is not
    * sent with this request; it goes only to ErrorHandler, which chooses the fallback request if
    * this one fails.
    */
   public final void loadMapInfo(UpdateInboxMessageModel updateModel) {
      Intrinsics.checkNotNullParameter(updateModel, "updateModel");
      BaseView baseView = (BaseView)this.view;
      if (baseView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(baseView, 0, 1, (Object)null);
      }

      this.getDisposable().add(this.getMapInfoUseCase.executeSingle((Object)Unit.INSTANCE).subscribe((Consumer)(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            InboxMapInfoModel data = (InboxMapInfoModel)it;
            InboxPresenter.this.showShapes(data.getShapes(), data.getMainCentriod(), data.getTitle());
         }
      }), (Consumer)(new ErrorHandler(updateModel, this))));
   }
}
